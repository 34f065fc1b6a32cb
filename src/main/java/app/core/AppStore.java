/*
 * Enumerates two app store distribution channels as constants.
 */
package app.core;

public enum AppStore {

    GOOGLE_PLAY_STORE,

    HUAWEI_APP_GALLERY;
}
