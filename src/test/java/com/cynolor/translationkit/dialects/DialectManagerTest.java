/*
 * Tests DialectManager as DialectManagerFactory builds it over DialectSettings kept in the
 * Robolectric application. The tests look up dialects by loose locale strings and read the default
 * pair for each position and app. They apply new pairs and check the applied pair survives into a
 * freshly built manager and into the recent-dialects list. One test checks how AUTO is moved when
 * it is chosen as a target.
 */
package com.cynolor.translationkit.dialects;

import static com.cynolor.translationkit.dialects.DialectKey.*;
import static com.cynolor.translationkit.translation.Translation.App.BROWSER;
import static com.cynolor.translationkit.translation.Translation.App.KEYBOARD;
import static com.cynolor.translationkit.translation.Translation.App.WIDGET;
import static com.cynolor.translationkit.translation.Translation.Position.SOURCE;
import static com.cynolor.translationkit.translation.Translation.Position.TARGET;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cynolor.appkit.DialectSettings;
import com.cynolor.appkit.DialectSettingsFactory;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialectManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Every call builds a new manager over the same stored settings, so reading through a second
     * manager tests what was persisted rather than what one instance remembers.
     */
    private DialectManager newManager() {
        DialectSettingsFactory settings = DialectSettingsFactory.create(() -> app);
        return DialectManagerFactory.create(settings::get).get();
    }

    @Test
    public void findsDialectsByKeyLanguageAndLocaleIdentifier() {
        DialectManager dialects = newManager();
        // Hyphen and underscore both parse, and a bare language code is expected to pick EN_US.
        assertEquals(EN_US, dialects.findDialect("en-US").getKey());
        assertEquals(EN_US, dialects.findDialect("en").getKey());
        assertEquals(EN_UK, dialects.findDialect("en_GB").getKey());
        assertEquals(PT_BR, dialects.findDialect("pt_BR").getKey());
        // A region with no dialect of its own is expected to fall back to the language (de_AT to
        // DE), while en_IN and an unknown code give null rather than a fallback.
        assertEquals(DE, dialects.findDialect("de_AT").getKey());
        assertNull(dialects.findDialect("en_IN"));
        assertNull(dialects.findDialect("xx"));
        assertEquals("German", dialects.getDialect(DE).getLocalizedLanguageName());
        assertEquals("Spanish (Spain)", dialects.getDialect(ES_ES).getLocalizedDialectname());
    }

    @Test
    public void picksDialectsByPositionAndAppAndPersistsAppliedOnes() {
        DialectManager dialects = newManager();
        // Defaults differ by app: the keyboard starts at EN_US to ES_US, while the browser's
        // source is AUTO.
        assertEquals(EN_US, dialects.getDialectFor(SOURCE, KEYBOARD).getKey());
        assertEquals(ES_US, dialects.getDialectFor(TARGET, KEYBOARD).getKey());
        assertEquals(AUTO, dialects.getDialectFor(SOURCE, BROWSER).getKey());

        // The first apply changes the pair and returns true; applying the identical pair again
        // returns false.
        assertTrue(dialects.applyDialects(dialects.getDialect(FR_FR), dialects.getDialect(DE), KEYBOARD));
        assertFalse(dialects.applyDialects(dialects.getDialect(FR_FR), dialects.getDialect(DE), KEYBOARD));
        DialectPair stored = newManager().getDialectPair(KEYBOARD);
        assertEquals(FR_FR, stored.getSource().getKey());
        assertEquals(DE, stored.getTarget().getKey());
        // Both dialects of the applied pair are expected in the keyboard's recent list, with the
        // target DE ahead of the source FR_FR.
        assertEquals(Arrays.asList(DE, FR_FR), new DialectSettings(app).getRecentDialects(KEYBOARD));

        // After the locale changes to Germany, the widget's defaults follow it: DE as source and
        // EN_UK as target.
        dialects.setLocale(Locale.GERMANY);
        assertEquals(DE, dialects.getDialectFor(SOURCE, WIDGET).getKey());
        assertEquals(EN_UK, dialects.getDialectFor(TARGET, WIDGET).getKey());
    }

    @Test
    public void autoAsTargetMovesToTheSource() {
        DialectManager dialects = newManager();
        dialects.applyDialects(dialects.getDialect(FR_FR), dialects.getDialect(DE), KEYBOARD);
        // With a null source and AUTO as target, AUTO is expected to become the source, and the
        // old source FR_FR becomes the target.
        assertTrue(dialects.applyDialects(null, dialects.getDialect(AUTO), KEYBOARD));
        DialectPair pair = dialects.getDialectPair(KEYBOARD);
        assertEquals(AUTO, pair.getSource().getKey());
        assertEquals(FR_FR, pair.getTarget().getKey());
        // AUTO for both sides is refused, with false, and the pair stays AUTO to FR_FR.
        assertFalse(dialects.applyDialects(dialects.getDialect(AUTO), dialects.getDialect(AUTO), KEYBOARD));
        // AUTO is not added to the recent list here, and FR_FR moves ahead of DE.
        assertEquals(Arrays.asList(FR_FR, DE), new DialectSettings(app).getRecentDialects(KEYBOARD));
    }
}
