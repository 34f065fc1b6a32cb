/*
 * Turns broadcast intents that match a filter into an RxJava stream. create defers construction,
 * so each subscriber gets its own instance with its own receiver. subscribe registers that
 * receiver on the application context and hands this object to the emitter as its disposable, and
 * dispose unregisters it. Each received intent is pushed to the emitter stored at subscribe time.
 */
package com.brivirel.android.sessiontracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Wraps {@link BroadcastReceiver} instance into an observable source of received intents.
 */
@SuppressWarnings("ConstantConditions")
class BroadcastObservable implements ObservableOnSubscribe<Intent>, Disposable {

    /**
     * Holds the application context, not the one passed in, and holds it weakly so the stream does
     * not keep it alive. If it has been collected, both registration and unregistration are
     * skipped.
     */
    private final WeakReference<Context> contextRef;
    private final IntentFilter filter;
    private BroadcastReceiver receiver;
    private Emitter<? super Intent> observer;

    private BroadcastObservable(Context context, IntentFilter filter) {
        this.contextRef = new WeakReference<>(context.getApplicationContext());
        this.filter = filter;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                observer.onNext(intent);
            }
        };
    }

    public static Observable<Intent> create(Context context, IntentFilter filter) {
        // defer makes a new BroadcastObservable per subscription, since one instance keeps only a
        // single receiver and a single emitter.
        return Observable.defer(() -> Observable.create(new BroadcastObservable(context, filter)));
    }

    @Override
    public void subscribe(ObservableEmitter<Intent> emitter) throws Exception {
        this.observer = emitter;
        if (contextRef != null && contextRef.get() != null) {
            contextRef.get().registerReceiver(receiver, filter);
        }
        // Because this object is the emitter's disposable, disposing the subscription calls
        // dispose below and unregisters the receiver.
        emitter.setDisposable(this);
    }

    @Override
    public void dispose() {
        if (contextRef != null && contextRef.get() != null && receiver != null) {
            contextRef.get().unregisterReceiver(receiver);
        }
        // Clearing the receiver marks the instance as disposed and makes a second dispose call
        // skip unregisterReceiver.
        receiver = null;
    }

    @Override
    public boolean isDisposed() {
        return receiver == null;
    }

}
