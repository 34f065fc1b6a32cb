/*
 * Validates an optional string against one of two rule kinds: numeric StringRequirements or a
 * caller-supplied predicate. Each public constructor sets exactly one of them, plus the required
 * flag. validate checks null handling first, then the requirements, then the predicate, and
 * signals each failure with its own checked exception. Constructors taking a bit mask let a set
 * bit replace an argument with its default.
 */
package com.cynolor.subscriptionkit;

import com.cynolor.foundationkit.http.StringValidationKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StringValidation {
    private StringRequirements requirements;
    private boolean required;
    private Function1<? super String, Boolean> special;

    public static final class StringInvalidException extends Exception {
        public StringInvalidException() {
            super("String is invalid");
        }
    }

    public static final class StringRequiredException extends Exception {
        public StringRequiredException() {
            super("String is required");
        }
    }

    public static final class StringRequirementsNotMetException extends Exception {
        public StringRequirementsNotMetException(StringRequirements stringRequirements) {
            super("String requirements not met");
            Intrinsics.checkParameterIsNotNull(stringRequirements, "stringRequirements");
        }
    }

    public StringValidation(Function1 special, boolean required, int mask, DefaultConstructorMarker marker) {
        // Bit 2 set discards the given required value and uses false; for example, mask 2 with
        // required true still builds a non-required validator.
        this(special, (mask & 2) != 0 ? false : required);
    }

    public StringValidation(StringRequirements stringRequirements, boolean required, int mask, DefaultConstructorMarker marker) {
        this(stringRequirements, (mask & 2) != 0 ? false : required);
    }

    public static final class StringRequirements {
        private final int minCapitalLetters;
        private final int minDigits;
        private final int minLength;

        public StringRequirements(int minLength, int minDigits, int minCapitalLetters) {
            this.minLength = minLength;
            this.minDigits = minDigits;
            this.minCapitalLetters = minCapitalLetters;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof StringRequirements) {
                    StringRequirements stringRequirements = (StringRequirements) obj;
                    if (this.minLength != stringRequirements.minLength || this.minDigits != stringRequirements.minDigits || this.minCapitalLetters != stringRequirements.minCapitalLetters) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        public final int getMinCapitalLetters() {
            return this.minCapitalLetters;
        }

        public final int getMinDigits() {
            return this.minDigits;
        }

        public final int getMinLength() {
            return this.minLength;
        }

        @Override
        public int hashCode() {
            // Combines the three fields with multiplier 31, consistent with equals; for example,
            // (8, 1, 1) gives (8×31+1)×31+1 = 7720.
            return (((this.minLength * 31) + this.minDigits) * 31) + this.minCapitalLetters;
        }

        @Override
        public String toString() {
            return "StringRequirements(minLength=" + this.minLength + ", minDigits=" + this.minDigits + ", minCapitalLetters=" + this.minCapitalLetters + ")";
        }

        public StringRequirements(int minLength, int minDigits, int minCapitalLetters, int mask, DefaultConstructorMarker marker) {
            // Bits 1, 2 and 4 zero minLength, minDigits and minCapitalLetters respectively; for
            // example, mask 5 keeps only minDigits.
            this((mask & 1) != 0 ? 0 : minLength, (mask & 2) != 0 ? 0 : minDigits, (mask & 4) != 0 ? 0 : minCapitalLetters);
        }

        public StringRequirements() {
            // Mask 7 sets all three bits, giving (0, 0, 0), which any non-null string meets.
            this(0, 0, 0, 7, null);
        }
    }

    private StringValidation() {
    }

    public final void validate(String value) throws StringInvalidException, StringRequiredException, StringRequirementsNotMetException {
        // Only null counts as missing: an empty string skips this branch and goes on to the other
        // checks.
        if (value == null) {
            if (this.required) {
                throw new StringRequiredException();
            }
            return;
        }
        StringRequirements stringRequirements = this.requirements;
        // The checks short-circuit in the order length, digits, capitals, each compared against
        // its minimum. For example, requirements (8, 1, 1) reject "abc1" on length alone, since 4
        // < 8.
        if (stringRequirements != null && (value.length() < stringRequirements.getMinLength() || StringValidationKt.countDigits(value) < stringRequirements.getMinDigits() || StringValidationKt.countCapitalLetters(value) < stringRequirements.getMinCapitalLetters())) {
            throw new StringRequirementsNotMetException(stringRequirements);
        }
        Function1<? super String, Boolean> special = this.special;
        // With no predicate set, or a predicate that returns true, the string is valid.
        if (special == null || special.invoke(value).booleanValue()) {
            return;
        }
        throw new StringInvalidException();
    }

    public StringValidation(StringRequirements stringRequirements, boolean required) {
        this();
        Intrinsics.checkParameterIsNotNull(stringRequirements, "stringRequirements");
        this.requirements = stringRequirements;
        this.required = required;
    }

    public StringValidation(Function1<? super String, Boolean> special, boolean required) {
        this();
        Intrinsics.checkParameterIsNotNull(special, "special");
        this.special = special;
        this.required = required;
    }
}
