/*
 * Keeps one validator per UserField, built once per instance, and validate dispatches to the one
 * matching the field; a passing value returns normally.
 */
package com.cynolor.subscriptionkit.user;

import com.cynolor.foundationkit.http.StringValidationKt;
import com.cynolor.subscriptionkit.StringValidation;

/**
 * Checks what a user types for an account: an e-mail address, a name (not empty) and a password
 * (at least 8 characters, 1 number and 1 capital letter). validate throws when the value fails.
 */
public final class UserFieldValidator {

    public enum UserField {
        Email,
        UserName,
        Password
    }

    private final StringValidation email = new StringValidation(StringValidationKt::isValidEmail, true);
    /**
     * The minimum length of 1 is what makes an empty name fail; the two zeros add no number or
     * capital-letter demand.
     */
    private final StringValidation userName = new StringValidation(new StringValidation.StringRequirements(1, 0, 0), true);
    private final StringValidation password = new StringValidation(new StringValidation.StringRequirements(8, 1, 1), true);

    public final void validate(UserField field, String value) throws Exception {
        switch (field) {
            case Email:
                email.validate(value);
                break;
            case UserName:
                userName.validate(value);
                break;
            // Password and any constant added to UserField later fall to this branch, so a new
            // field would be checked as a password.
            default:
                password.validate(value);
        }
    }
}
