/*
 * Extension-style helpers on User. copy builds a new User with selected fields replaced, and
 * sameAs compares two users field by field, where User.equals looks only at the id. copy$default
 * serves calls that omit arguments: it turns each omitted one into null so that copy falls back to
 * the current value.
 */
package com.cynolor.subscriptionkit.user;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserKt {
    /**
     * Each mask bit marks an omitted argument that becomes null: 1 name, 2 email, 4 verified, 8
     * avatar, 16 apps, 32 attributions, 64 externalId. With mask 3, the name and e-mail come from
     * user and the rest from the arguments. marker is not read.
     */
    public static User copy$default(User user, String name, String email, Boolean verified, byte[] avatar, Set apps, List attributions, String externalId, int mask, Object marker) {
        String newName = (mask & 1) != 0 ? null : name;
        String newEmail = (mask & 2) != 0 ? null : email;
        Boolean newVerified = (mask & 4) != 0 ? null : verified;
        byte[] newAvatar = (mask & 8) != 0 ? null : avatar;
        Set newApps = (mask & 16) != 0 ? null : apps;
        List newAttributions = (mask & 32) != 0 ? null : attributions;
        String newExternalId = (mask & 64) != 0 ? null : externalId;
        return copy(user, newName, newEmail, newVerified, newAvatar, newApps, newAttributions, newExternalId);
    }

    public static final User copy(User user, String name, String email, Boolean verified, byte[] avatar, Set<UserApp> apps, List<? extends User.UserAttribution> attributions, String externalId) {
        Intrinsics.checkParameterIsNotNull(user, "$this$copy");
        // The id always comes from user. A null argument means keep the current value, so copy
        // cannot clear a field to null. The result passes through the User constructor again, so a
        // new invalid e-mail is dropped and verified becomes false even if true was passed.
        return new User(user.getId(), email != null ? email : user.getEmail(), name != null ? name : user.getName(), avatar != null ? avatar : user.getAvatar(), apps != null ? apps : user.getApps(), verified != null ? verified.booleanValue() : user.isVerified(), externalId != null ? externalId : user.getExternalId(), attributions != null ? attributions : user.getAttributions());
    }

    public static final boolean sameAs(User user, User otherUser) {
        Intrinsics.checkParameterIsNotNull(user, "$this$sameAs");
        Intrinsics.checkParameterIsNotNull(otherUser, "otherUser");
        String name = user.getName();
        // Compares the scalar fields first: name, id, e-mail, verified flag and external id. The
        // avatars are then compared by content with Arrays.equals, where two nulls are equal.
        boolean same = Intrinsics.areEqual(name, otherUser.getName()) && user.getId() == otherUser.getId() && Intrinsics.areEqual(user.getEmail(), otherUser.getEmail()) && user.isVerified() == otherUser.isVerified() && Intrinsics.areEqual(user.getExternalId(), otherUser.getExternalId());
        if (same) {
            same = Arrays.equals(user.getAvatar(), otherUser.getAvatar());
        }
        // The attribution lists must have the same length before the position-by-position check
        // below.
        if (!same || user.getAttributions().size() != otherUser.getAttributions().size()) {
            return false;
        }
        Iterable<UserApp> apps = user.getApps();
        Collection<List<UserPurchase>> purchaseLists = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(apps, 10));
        for (UserApp app : apps) {
            purchaseLists.add(app.getPurchases());
        }
        int size = purchaseLists.size();
        Iterable<UserApp> otherApps = otherUser.getApps();
        Collection<List<UserPurchase>> otherPurchaseLists = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(otherApps, 10));
        for (UserApp app : otherApps) {
            otherPurchaseLists.add(app.getPurchases());
        }
        // Only the number of apps is compared here, not their bundle ids or installations.
        if (size != otherPurchaseLists.size()) {
            return false;
        }
        int i = 0;
        for (User.UserAttribution attribution : user.getAttributions()) {
            // Attributions are compared position by position, using each subclass's equals.
            if (!Intrinsics.areEqual(attribution, (User.UserAttribution) CollectionsKt.getOrNull(otherUser.getAttributions(), i))) {
                return false;
            }
            i++;
        }
        // Each app's purchase list is wrapped in a one-element list, so comparing two wrappers
        // comes down to comparing the inner lists.
        ArrayList<List> wrappedPurchases = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(user.getApps(), 10));
        for (UserApp app : user.getApps()) {
            wrappedPurchases.add(CollectionsKt.listOf(app.getPurchases()));
        }
        ArrayList<List> otherWrappedPurchases = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(otherUser.getApps(), 10));
        for (UserApp app : otherUser.getApps()) {
            otherWrappedPurchases.add(CollectionsKt.listOf(app.getPurchases()));
        }
        i = 0;
        // Pairs apps by the iteration order of the two sets, so users holding equal apps in a
        // different set order can compare unequal. The negative-index branch is reached only after
        // the int index overflows.
        for (List purchases : wrappedPurchases) {
            int next = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            } else if (!Intrinsics.areEqual(purchases, otherWrappedPurchases.get(i))) {
                return false;
            } else {
                i = next;
            }
        }
        return true;
    }
}
