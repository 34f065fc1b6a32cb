/*
 * String helpers that crop to a maximum length and append suffixes with a separator, skipping null
 * or empty suffixes.
 */
package text.util;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class TextKt {
    public static final String cropTo(String str, int size) {
        Intrinsics.checkParameterIsNotNull(str, "");
        // Keeps the first size characters when the string is longer, so (abcdef, 3) gives abc, and
        // size 0 gives an empty string. A negative size on a non-empty string makes the substring
        // call throw.
        return str.length() > size ? StringsKt.substring(str, new IntRange(0, size - 1)) : str;
    }

    public static final String getOkHttpSanitizedString(String $this$getOkHttpSanitizedString) {
        Intrinsics.checkParameterIsNotNull($this$getOkHttpSanitizedString, "$this$getOkHttpSanitizedString");
        return new Regex("").replace($this$getOkHttpSanitizedString, "");
    }

    /**
     * A null or empty suffix returns the receiver unchanged; otherwise (a, b, space) gives a b.
     */
    public static final String withAppended(String $this$withAppended, String suffix, String separator) {
        Intrinsics.checkParameterIsNotNull($this$withAppended, "$this$withAppended");
        Intrinsics.checkParameterIsNotNull(separator, "separator");
        if (!(suffix == null || suffix.length() == 0)) {
            return $this$withAppended + separator + suffix;
        }
        return $this$withAppended;
    }

    public static final String withAppended(String $this$withAppended, Collection<String> collection, String separator) {
        Intrinsics.checkParameterIsNotNull($this$withAppended, "$this$withAppended");
        Intrinsics.checkParameterIsNotNull(collection, "strings");
        Intrinsics.checkParameterIsNotNull(separator, "separator");
        if (collection.isEmpty()) {
            return $this$withAppended;
        }
        String original = $this$withAppended;
        // Folds the single-suffix overload over the collection, so (a, [b, empty, c], comma) gives
        // a,b,c with the empty entry skipped.
        for (String str : collection) {
            original = withAppended(original, str, separator);
        }
        return original;
    }
}
