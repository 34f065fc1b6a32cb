package com.cynolor.foundationkit.http;

import kotlin.v.d.p;

public final class StringValidationKt {

    public static final int countCapitalLetters(String $this$countCapitalLetters) {

        p.c($this$countCapitalLetters, "$this$countCapitalLetters");

        int num = 0;

        for (int i = 0; i < $this$countCapitalLetters.length(); i++) {
            // isUpperCase is Unicode-aware, so accented capitals like 'É' count, not only A to Z.
            if (Character.isUpperCase($this$countCapitalLetters.charAt(i))) {
                num++;
            }
        }

        return num;
    }

    public static final int countDigits(String $this$countDigits) {
        p.c($this$countDigits, "$this$countDigits");

        int num = 0;

        for (int i = 0; i < $this$countDigits.length(); i++) {
            // isDigit also counts non-ASCII digits, such as Arabic-Indic ones.
            if (Character.isDigit($this$countDigits.charAt(i))) {
                num++;
            }
        }

        return num;
    }

    public static final boolean isValidEmail(String $this$isValidEmail) {
        p.c($this$isValidEmail, "$this$isValidEmail");

        // The pattern needs a final dot and at least two ASCII letters after it.
        return new kotlin.c0.f_2("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}").b($this$isValidEmail);
    }
}
