package com.brivirel.android.sessiontracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import h.a.d_2;
import h.a.h_2;
import h.a.i_2;
import h.a.s.b;

import java.lang.ref.WeakReference;

/**
 * Wraps {@link BroadcastReceiver} instance into an observable source of received intents.
 */
@SuppressWarnings("ConstantConditions")
class BroadcastObservable implements i_2<Intent>, b {

    private final WeakReference<Context> contextRef;
    private final IntentFilter filter;
    private BroadcastReceiver receiver;
    private d_2<? super Intent> observer;

    private BroadcastObservable(Context context, IntentFilter filter) {
        this.contextRef = new WeakReference<>(context.getApplicationContext());
        this.filter = filter;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                observer.c(intent);
            }
        };
    }

    public static h.a.g_2<Intent> create(Context context, IntentFilter filter) {
        return h.a.g_2.j(() -> h.a.g_2.i(new BroadcastObservable(context, filter)));
    }

    @Override
    public void a(h_2<Intent> emitter) throws Exception {
        this.observer = emitter;
        if (contextRef != null && contextRef.get() != null) {
            contextRef.get().registerReceiver(receiver, filter);
        }
    }

    @Override
    public void dispose() {
        if (contextRef != null && contextRef.get() != null && receiver != null) {
            contextRef.get().unregisterReceiver(receiver);
        }
        receiver = null;
    }

}
