/*
 * String checks for input validation. Uppercase letters and digits are each counted in a single
 * pass over the UTF-16 chars, and a regex tests the overall shape of an email address.
 */
package com.cynolor.foundationkit.http;

import kotlin.jvm.internal.Intrinsics;

public final class StringValidationKt {

    public static final int countCapitalLetters(String $this$countCapitalLetters) {

        Intrinsics.checkParameterIsNotNull($this$countCapitalLetters, "$this$countCapitalLetters");

        int num = 0;

        for (int i = 0; i < $this$countCapitalLetters.length(); i++) {
            // Any Unicode uppercase letter counts, not only A–Z, so "ÄBc" gives 2. Characters
            // outside the basic plane are never counted, because each surrogate half fails this
            // test.
            if (Character.isUpperCase($this$countCapitalLetters.charAt(i))) {
                num++;
            }
        }

        return num;
    }

    public static final int countDigits(String $this$countDigits) {
        Intrinsics.checkParameterIsNotNull($this$countDigits, "$this$countDigits");

        int num = 0;

        for (int i = 0; i < $this$countDigits.length(); i++) {
            if (Character.isDigit($this$countDigits.charAt(i))) {
                num++;
            }
        }

        return num;
    }

    public static final boolean isValidEmail(String $this$isValidEmail) {
        Intrinsics.checkParameterIsNotNull($this$isValidEmail, "$this$isValidEmail");

        return new kotlin.text.Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}").matches($this$isValidEmail);
    }
}
