/*
 * Groups an app's bundle id with the purchases and installations recorded for it. All three are
 * required non-null and are stored as given. Equality and hashing use only the bundle id, so a
 * Set<UserApp> holds at most one entry per bundle id, whatever the purchases.
 */
package com.cynolor.subscriptionkit.user;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class UserApp {
    private final String bundleId;
    private final Set<UserInstallation> installations;
    private final List<UserPurchase> purchases;

    public UserApp(String bundleId, List<UserPurchase> purchases, Set<UserInstallation> installations) {
        Intrinsics.checkParameterIsNotNull(bundleId, "bundleId");
        Intrinsics.checkParameterIsNotNull(purchases, "purchases");
        Intrinsics.checkParameterIsNotNull(installations, "installations");
        this.bundleId = bundleId;
        this.purchases = purchases;
        this.installations = installations;
    }

    public final String getBundleId() {
        return this.bundleId;
    }

    public final Set<UserInstallation> getInstallations() {
        return this.installations;
    }

    public final List<UserPurchase> getPurchases() {
        return this.purchases;
    }

    // apps are identified by their bundle id only
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact UserApp class on both sides before comparing. A null argument maps to
        // null here and so yields false.
        if (!Intrinsics.areEqual(o != null ? o.getClass() : null, UserApp.class)) {
            return false;
        }
        if (!(o instanceof UserApp)) {
            return false;
        }
        return Intrinsics.areEqual(this.bundleId, ((UserApp) o).bundleId);
    }

    @Override
    public int hashCode() {
        return this.bundleId.hashCode();
    }

    @Override
    public String toString() {
        // Prints all three fields, so two apps that are equal can still print differently.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UserApp(bundleId=");
        stringBuilder.append(this.bundleId);
        stringBuilder.append(", purchases=");
        stringBuilder.append(this.purchases);
        stringBuilder.append(", installations=");
        stringBuilder.append(this.installations);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
