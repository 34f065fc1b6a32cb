/*
 * LiveData that reports connectivity as true or false through a ConnectivityManager callback. The
 * callback is registered only while observers are active: onActive registers it and onInactive
 * unregisters the same instance, so registrations never overlap. Values come only from the
 * callback, so none exists until the first onAvailable or onLost.
 */
package network.state;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.lifecycle.LiveData;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateLiveData extends LiveData<Boolean> {
    private final Context context;
    private ConnectivityManager connectivityManager;
    private final ConnectivityCallback networkCallback = new ConnectivityCallback();

    @Inject
    public NetworkStateLiveData(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
        public void onAvailable(Network network) {
            // postValue accepts calls from any thread, which the connectivity callbacks need.
            NetworkStateLiveData.this.postValue(true);
        }

        public void onLost(Network network) {
            NetworkStateLiveData.this.postValue(false);
        }
    }

    @Override // androidx.lifecycle.LiveData
    protected void onActive() {
        super.onActive();
        // From API 24 the callback follows the system default network; older versions register a
        // plain network request instead. If getSystemService returned null, nothing is registered
        // and no value is ever posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectivityManager manager = this.connectivityManager;
            if (manager != null) {
                manager.registerDefaultNetworkCallback(this.networkCallback);
                return;
            }
            return;
        }
        registerInternetCallback();
    }

    @Override // androidx.lifecycle.LiveData
    protected void onInactive() {
        super.onInactive();
        ConnectivityManager manager = this.connectivityManager;
        if (manager != null) {
            manager.unregisterNetworkCallback(this.networkCallback);
        }
    }

    private final void registerInternetCallback() {
        // Requests networks with capability 12; every matching network reports through the same
        // callback.
        NetworkRequest.Builder networkRequest = new NetworkRequest.Builder().addCapability(12);
        ConnectivityManager manager = this.connectivityManager;
        if (manager != null) {
            manager.registerNetworkCallback(networkRequest.build(), this.networkCallback);
        }
    }
}
