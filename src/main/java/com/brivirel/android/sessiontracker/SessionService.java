/*
 * Started service that runs while SessionTracker has a session open. It is started through
 * startSessionService and stopped through stopSessionService. It cannot be bound, and when the
 * user removes the app's task it ends the session at once and stops itself.
 */
package com.brivirel.android.sessiontracker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Service that is running while a session is active.
 */
public class SessionService extends Service {

    public SessionService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so any bindService call against this service fails with this
        // exception.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Log.isLoggable(SessionTracker.TAG, Log.DEBUG)) {
            Log.d(SessionTracker.TAG, "SessionService has been started");
        }
        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Ends the session immediately instead of waiting for the session timeout
        SessionTracker.getInstance().onSessionTimeout();
        // The service is stopped directly here, whether or not the stop transition above also asks
        // for it.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (Log.isLoggable(SessionTracker.TAG, Log.DEBUG)) {
            Log.d(SessionTracker.TAG, "SessionService has been destroyed");
        }
        super.onDestroy();
    }

    public static void startSessionService(Context context) {
        // A null context, such as an application reference that has already been collected, is
        // ignored instead of throwing.
        if (context != null) {
            context.startService(new Intent(context, SessionService.class));
        }
    }

    public static void stopSessionService(Context context) {
        if (context != null) {
            context.stopService(new Intent(context, SessionService.class));
        }
    }
}
