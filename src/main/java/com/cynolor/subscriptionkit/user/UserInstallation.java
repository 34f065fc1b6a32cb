/*
 * Describes one installation of an app, with a required id, name and model and an optional
 * registration date. Equality covers all four fields and hashCode combines the same four, so
 * instances that are equal field by field share a hash.
 */
package com.cynolor.subscriptionkit.user;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class UserInstallation {
    private final String id;
    private final String model;
    private final String name;
    private final Date registered;

    public UserInstallation(String id, String name, String model, Date registered) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(model, "model");
        this.id = id;
        this.name = name;
        this.model = model;
        this.registered = registered;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getModel() {
        return this.model;
    }

    public final Date getRegistered() {
        return this.registered;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof UserInstallation) {
            UserInstallation other = (UserInstallation) o;
            // registered may be null, and areEqual treats two nulls as equal.
            return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.model, other.model)
                    && Intrinsics.areEqual(this.registered, other.registered);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes as ((h(id)*31 + h(name))*31 + h(model))*31 +
        // h(registered), with a null field counting as 0. Hashes 1, 2 and 3 with a null date give
        // ((1*31+2)*31+3)*31 = 31806.
        String idValue = this.id;
        int hashCode = (idValue != null ? idValue.hashCode() : 0) * 31;
        String text = this.name;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        text = this.model;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        Date date = this.registered;
        return hashCode + (date != null ? date.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UserInstallation(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", model=");
        stringBuilder.append(this.model);
        stringBuilder.append(", registered=");
        stringBuilder.append(this.registered);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
