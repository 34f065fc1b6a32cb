/*
 * Dagger factory for GoogleIapClient: one shared factory, created on first getInstance through the
 * holder class, whose get() builds a new client on every call.
 */
package com.cynolor.subscriptionkit.purchase;

public final class GoogleIapClientFactory implements dagger.internal.Factory<GoogleIapClient> {

    private static final class InstanceHolder {
        private static final GoogleIapClientFactory instance = new GoogleIapClientFactory();
    }

    public static GoogleIapClientFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static GoogleIapClient newInstance() {
        return new GoogleIapClient();
    }

    @Override
    public GoogleIapClient get() {
        return newInstance();
    }

}
