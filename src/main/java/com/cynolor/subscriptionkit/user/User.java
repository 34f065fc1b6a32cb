/*
 * Models an account: a numeric id, an optional e-mail, name, avatar bytes and external id, a
 * verified flag, the apps it holds with their purchases, and a list of attribution records. The
 * constructor clears an invalid e-mail and the verified flag together, so a user built with a
 * missing or invalid e-mail is not verified. equals and hashCode use the id alone, and anonymous
 * users share the id -1 given out by Companion. Purchases are not stored directly but gathered
 * from the apps on each call.
 */
package com.cynolor.subscriptionkit.user;

import com.cynolor.foundationkit.http.StringValidationKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.text.StringsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class User {
    /**
     * Sentinel id shared by every anonymous user. isAnonymous compares against it.
     */
    private static final long ANONYMOUS_ID = -1;
    public static final Companion Companion = new Companion();
    private final byte[] avatar;
    private final Set<UserApp> apps;
    private final String externalId;
    private final long id;
    private final List<UserAttribution> attributions;
    private String email;
    private final String name;
    private boolean verified;

    /**
     * Static holder for the anonymous id and an anonymous-user factory. Its private constructor
     * makes the Companion field the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final long getAnonymousId() {
            return User.ANONYMOUS_ID;
        }

        public final User createAnonymous() {
            long anonymousId = getAnonymousId();
            // An anonymous user has no e-mail, name, avatar or external id, has empty apps and
            // attributions, and is not verified.
            return new User(anonymousId, null, null, null, SetsKt.emptySet(), false, null, CollectionsKt.emptyList());
        }
    }

    public enum AccountType {
        Anonymous,
        Subscriber,
        Authenticated
    }

    /**
     * Attribution record carrying a single data string. The private constructor lets only classes
     * declared inside User extend it.
     */
    public static abstract class UserAttribution {
        private final String data;

        public static final class BranchIoLink extends UserAttribution {
            /**
             * Each subclass keeps its own copy of data and overrides getData to return it, so the
             * base field and the subclass field hold the same value.
             */
            private final String data;

            public BranchIoLink(String data) {
                super(data);
                this.data = data;
            }

            @Override
            public String getData() {
                return this.data;
            }

            /**
             * Equal only to another BranchIoLink with exactly the same data. Spaces are not
             * stripped here, and this override takes the place of the base comparison.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (o instanceof BranchIoLink) {
                    BranchIoLink other = (BranchIoLink) o;
                    return Intrinsics.areEqual(getData(), other.getData());
                }
                return false;
            }

            @Override
            public int hashCode() {
                String data = getData();
                // Null data hashes to 0.
                return data != null ? data.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "BranchIoLink(data=" + getData() + ")";
            }
        }

        public static final class AppleAppStoreAd extends UserAttribution {
            private final String data;

            public AppleAppStoreAd(String data) {
                super(data);
                this.data = data;
            }

            @Override
            public String getData() {
                return this.data;
            }

            /**
             * Same exact-data comparison as the other kinds, limited to AppleAppStoreAd.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (o instanceof AppleAppStoreAd) {
                    AppleAppStoreAd other = (AppleAppStoreAd) o;
                    return Intrinsics.areEqual(getData(), other.getData());
                }
                return false;
            }

            @Override
            public int hashCode() {
                String data = getData();
                return data != null ? data.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "AppleAppStoreAd(data=" + getData() + ")";
            }
        }

        public static final class Other extends UserAttribution {
            private final String data;

            public Other(String data) {
                super(data);
                this.data = data;
            }

            @Override
            public String getData() {
                return this.data;
            }

            /**
             * Same exact-data comparison as the other kinds, limited to Other.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (o instanceof Other) {
                    Other other = (Other) o;
                    return Intrinsics.areEqual(getData(), other.getData());
                }
                return false;
            }

            @Override
            public int hashCode() {
                String data = getData();
                return data != null ? data.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "Other(data=" + getData() + ")";
            }
        }

        /**
         * Private, so only classes nested in User can subclass it.
         */
        private UserAttribution(String data) {
            this.data = data;
        }

        public String getData() {
            return this.data;
        }

        // attributions of the same kind are equal when their data matches, ignoring spaces
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof UserAttribution)) {
                return false;
            }
            UserAttribution other = (UserAttribution) o;
            if (!Intrinsics.areEqual(getClass(), o.getClass())) {
                return false;
            }
            // Spaces are removed from both sides before comparing, so "ab c" equals "abc". This
            // applies only to a subclass that does not override equals.
            return Intrinsics.areEqual(StringsKt.replace(getData(), " ", "", false), StringsKt.replace(other.getData(), " ", "", false));
        }

        @Override
        public int hashCode() {
            // Hashes the raw data with spaces included, and throws if getData returns null. Each
            // shown subclass overrides this with a hash that tolerates null.
            return getData().hashCode();
        }
    }

    /**
     * apps and attributions must be non-null. Every argument is stored as given, without copying.
     */
    public User(long id, String email, String name, byte[] avatar, Set<UserApp> apps, boolean verified, String externalId, List<? extends UserAttribution> attributions) {
        Intrinsics.checkParameterIsNotNull(apps, "apps");
        Intrinsics.checkParameterIsNotNull(attributions, "attributions");
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.apps = apps;
        this.externalId = externalId;
        // The unchecked cast changes only the static element type, and the same list object is
        // stored.
        this.attributions = (List<UserAttribution>) attributions;
        this.verified = verified;
        this.email = email;
        // a missing or invalid e-mail is dropped and cannot count as verified
        if (email == null || !StringValidationKt.isValidEmail(email)) {
            this.email = null;
            this.verified = false;
        }
    }

    public final long getId() {
        return this.id;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getName() {
        return this.name;
    }

    public final byte[] getAvatar() {
        return this.avatar;
    }

    public final Set<UserApp> getApps() {
        return this.apps;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    public final String getExternalId() {
        return this.externalId;
    }

    public final List<UserAttribution> getAttributions() {
        return this.attributions;
    }

    public final boolean isAnonymous() {
        // True only for the shared anonymous id -1.
        return this.id == ANONYMOUS_ID;
    }

    /**
     * Builds a new list on each call by concatenating each app's purchases in the set's iteration
     * order. Purchases that appear in more than one app are kept once per app.
     */
    public final List<UserPurchase> getPurchases() {
        Iterable<UserApp> iterable = this.apps;
        ArrayList<UserPurchase> purchases = new ArrayList<>();
        for (UserApp userApp : iterable) {
            CollectionsKt.addAll(purchases, userApp.getPurchases());
        }
        return purchases;
    }

    @Override
    public boolean equals(Object o) {
        // Two users with the same id are equal even if every other field differs. UserKt.sameAs
        // compares the contents.
        return o instanceof User && this.id == ((User) o).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.id);
    }
}
