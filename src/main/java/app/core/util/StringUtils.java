/*
 * Strips text down to ASCII for header values.
 */
package app.core.util;

import java.text.Normalizer;

/**
 * Text helpers for values sent in HTTP headers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Drops accents and any other non-ASCII characters, e.g. "Señor Phone" becomes "Senor Phone".
     */
    public static String normalize(String text) {
        // NFD splits an accented letter into its base letter plus combining marks. The regex then
        // removes those marks along with every other non-ASCII character.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }
}
