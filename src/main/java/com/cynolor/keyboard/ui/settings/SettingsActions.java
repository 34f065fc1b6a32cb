/*
 * Declares the actions the settings screen offers, plus URL opening from UrlOpener.
 * SettingsActivity implements it and passes itself to its binding as presenter.
 */
package com.cynolor.keyboard.ui.settings;

public interface SettingsActions extends UrlOpener {
    void openAcknowledgements();

    void openAccount();

    void openAdvancedSettings();

    void openPro();

    void openRestorePurchase();

    void openTutorial();

    void openWebsite();

    void shareApp();

    void showFaqs();

    void showLegalDialog();

    void showLicenseDialog();
}
