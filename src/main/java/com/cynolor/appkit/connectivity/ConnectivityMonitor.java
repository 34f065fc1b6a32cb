/*
 * Keeps one app-wide connected flag fed by a network-state LiveData. The constructor subscribes
 * with observeForever, each emitted Boolean is stored through setConnected, and getConnected reads
 * the latest stored value.
 */
package com.cynolor.appkit.connectivity;

import android.content.Context;

import androidx.lifecycle.Observer;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;
import network.state.NetworkStateLiveData;

@Singleton
public final class ConnectivityMonitor {
    private boolean connected;
    private final NetworkStateLiveData reachability;

    @Inject
    public ConnectivityMonitor(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.reachability = new NetworkStateLiveData(context);
        // observeForever needs no lifecycle owner and, under LiveData rules, must be called on the
        // main thread; a null emission fails the not-null check below.
        this.reachability.observeForever(new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean isConnected) {
                ConnectivityMonitor connectivityMonitor = ConnectivityMonitor.this;
                Intrinsics.checkExpressionValueIsNotNull(isConnected, "it");
                connectivityMonitor.setConnected(isConnected.booleanValue());
            }
        });
        // After construction the flag reads true until the observer next delivers a value.
        this.connected = true;
    }

    public final boolean getConnected() {
        return this.connected;
    }

    private final void setConnected(boolean connected) {
        this.connected = connected;
    }
}
