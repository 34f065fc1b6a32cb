/*
 * Maps each translation kind, text or multipart, to the relative endpoint path returned by getUrl.
 */
package com.cynolor.translationkit.translation;

public enum TranslationPath {
    TEXT("/v3/texts/translate"),
    MULTIPART("/v3/multiparts/translate");

    private final String url;

    TranslationPath(String str) {
        this.url = str;
    }

    public final String getUrl() {
        return this.url;
    }
}
