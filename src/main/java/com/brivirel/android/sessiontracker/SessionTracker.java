/*
 * Tracks whether the user is in an app session by combining activity lifecycle callbacks with
 * screen-off and user-present broadcasts. One instance, obtained through getInstance and set up
 * once with init, counts started and resumed activities and drives a small state machine. A
 * resumed activity starts the session, and the last stopped activity or a screen-off moves it to
 * may-stop. A Handler message posted after sessionTimeoutMillis then ends the session unless an
 * activity resumes first. Each applied state is recorded in the stats store and published on
 * sessionStates.
 */
package com.brivirel.android.sessiontracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.util.Pair;

import com.brivirel.android.service.ServiceStarter;
import com.brivirel.android.sessiontracker.stats.SessionTrackerStatsImpl;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.Date;

import org.apache.commons.collections4.map.HashedMap;

public class SessionTracker implements Handler.Callback, Application.ActivityLifecycleCallbacks {

    /**
     * Session has been started
     */
    private static final int SESSION_STATE_START = 101;
    /**
     * Screen went off or app went in background; session stops when the timeout elapses
     */
    private static final int SESSION_STATE_MAY_STOP = 200;
    /**
     * Session has been resumed before the timeout elapsed
     */
    private static final int SESSION_STATE_REACTIVATED = 201;
    /**
     * Timeout has elapsed. User session has been truly finished.
     */
    private static final int SESSION_STATE_STOP = 202;

    /**
     * Activity has been created
     */
    private static final int STATE_CREATE = 100;
    /**
     * Activity has been started
     */
    private static final int STATE_START = 101;
    /**
     * Activity has been resumed
     */
    private static final int STATE_RESUME = 102;
    /**
     * Activity has been paused
     */
    private static final int STATE_PAUSE = 200;
    /**
     * Activity has been stopped
     */
    private static final int STATE_STOP = 201;
    /**
     * Activity has been destroyed
     */
    private static final int STATE_DESTROY = 202;


    /**
     * Package-private so SessionService logs under the same tag.
     */
    final static String TAG = "SessionTracker";
    /**
     * MSG_SESSION_TIMEOUT ends a may-stop session. MSG_SCREEN_OFF drops the screen broadcast
     * subscription once all activities are destroyed.
     */
    private static final int MSG_SESSION_TIMEOUT = 123;
    private static final int MSG_SCREEN_OFF = 223;

    @SuppressWarnings("ConstantConditions")
    private static SessionTracker instance = null;
    private SessionTrackerStatsImpl sessionStats;

    /**
     * Grace period in milliseconds between entering may-stop and the session stopping; a resume
     * within it merges into the same session.
     */
    private long sessionTimeoutMillis = 2000;

    private PublishSubject<Pair<Integer, Activity>> activityEvents = PublishSubject.create();
    private Observable<Intent> screenStateObservable;
    private Disposable screenStateSubscription;

    private boolean ignoreKeyguard = false;
    private KeyguardManager keyguardManager;
    private PowerManager powerManager;

    private PublishSubject<Integer> sessionStates = PublishSubject.create();

    /**
     * Starts at stop, so the first resume is a real start transition.
     */
    private int sessionState = SESSION_STATE_STOP;
    /**
     * True from a start until a stop. It gates the may-stop transition, so a session that never
     * started cannot enter it.
     */
    private boolean sessionActive = false;
    private boolean initialized;
    /**
     * startedCount and resumedCount count started and resumed activities; the lifecycle callbacks
     * clamp both at zero.
     */
    private int startedCount;
    private int resumedCount;
    /**
     * Set when an activity stops because of a configuration change, so the restart that follows
     * does not count as the app coming back to the foreground.
     */
    private boolean changingConfigurations;

    /**
     * True while at least one activity is started outside a configuration change; read through
     * isStarted.
     */
    private boolean started;

    private ServiceStarter serviceStarter = new ServiceStarter();

    /**
     * Bound to the Looper of the thread that builds the instance; timeout and screen-off messages
     * come back to handleMessage.
     */
    private Handler handler = new Handler(this);

    private WeakReference<Context> applicationRef = new WeakReference<>(null);

    /**
     * Keyed by activity hash code. The map's size reaching one or zero decides whether the screen
     * broadcast subscription is restored or its disposal is scheduled.
     */
    private HashedMap<Integer, WeakReference<Activity>> activityRefs = new HashedMap<>();

    private SessionTracker() {
    }

    private void cancelMessage(int msg) {
        handler.removeMessages(msg);
    }

    /**
     * Double-checked locking: the unsynchronized read skips the lock once the instance exists, and
     * the second read inside the lock keeps two threads from each building one.
     */
    public static SessionTracker getInstance() {
        SessionTracker localInstance = instance;
        if (localInstance == null) {
            synchronized (SessionTracker.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new SessionTracker();
                }
            }
        }
        return localInstance;
    }

    @SuppressLint("ObsoleteSdkInt")
    private boolean isScreenInteractiveUnlocked() {
        boolean interactive;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            interactive = powerManager.isInteractive();
        } else {
            interactive = powerManager.isScreenOn();
        }

        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[Screen] Is interactive: " + interactive);
        }

        boolean locked;
        if (ignoreKeyguard) {
            locked = false;
        } else {
            locked = keyguardManager.inKeyguardRestrictedInputMode();
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "[Screen] Is locked: " + locked);
            }
        }

        return interactive && !locked;
    }

    @SuppressLint("SwitchIntDef")
    private synchronized void notifySessionState() {
        if (Log.isLoggable(TAG, Log.INFO)) {
            switch (sessionState) {
                case SESSION_STATE_START:
                    serviceStarter.startServiceDelayed(() -> {
                        SessionService.startSessionService(applicationRef.get());
                        return null;
                    });
                    Log.i(TAG, "[Session] started");
                    break;
                case SESSION_STATE_MAY_STOP:
                    Log.i(TAG, "[Session] may_stop");
                    break;
                case SESSION_STATE_REACTIVATED:
                    Log.i(TAG, "[Session] merged");
                    break;
                case SESSION_STATE_STOP:
                    Log.i(TAG, "[Session] stopped");

                    serviceStarter.stopServiceSafely(() -> {
                        SessionService.stopSessionService(applicationRef.get());
                        return null;
                    });
                    break;
                default:
                    break;
            }

        }
        sessionStates.onNext(sessionState);
    }

    public Observable<Integer> getSessionStates() {
        return sessionStates;
    }

    /**
     * The pending timeout is removed first, so it cannot fire a second stop later.
     */
    void onSessionTimeout() {
        cancelMessage(MSG_SESSION_TIMEOUT);
        setSessionState(SESSION_STATE_STOP);
    }

    private void notifyActivityState(Activity activity, int state) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            final String activityName = activity.getClass().getSimpleName();
            switch (state) {
                case STATE_CREATE:
                    Log.i(TAG, "[ActivityState] Created : " + activityName);
                    break;
                case STATE_START:
                    Log.i(TAG, "[ActivityState] Started : " + activityName);
                    break;
                case STATE_RESUME:
                    Log.i(TAG, "[ActivityState] Resumed : " + activityName);
                    break;
                case STATE_PAUSE:
                    Log.i(TAG, "[ActivityState] Paused : " + activityName);
                    break;
                case STATE_STOP:
                    Log.i(TAG, "[ActivityState] Stopped : " + activityName);
                    break;
                case STATE_DESTROY:
                    Log.i(TAG, "[ActivityState] Destroyed : " + activityName);
                    break;
            }
        }

        if (activityEvents.hasObservers()) {
            activityEvents.onNext(new Pair<>(state, activity));
        }
    }

    /**
     * Removing first keeps at most one pending message of this id, so a repeated call restarts the
     * delay instead of adding a second message.
     */
    private void sendDelayedMessage(int msg, long delay) {
        handler.removeMessages(msg);
        handler.sendEmptyMessageDelayed(msg, delay);
    }

    @SuppressLint("SwitchIntDef")
    private synchronized void setSessionState(int state) {
        if (this.sessionState == state) {
            return;
        }

        // A session is not started while the screen is off or locked
        if (state == SESSION_STATE_START && !isScreenInteractiveUnlocked()) {
            return;
        }

        // Only an active session may go to the may-stop state
        if (state == SESSION_STATE_MAY_STOP && !sessionActive) {
            return;
        }

        // From start, a stop request first publishes may-stop and then falls through to stop, so
        // observers see 200 then 202. From may-stop, a start request with an active session
        // cancels the timeout, publishes 201 and returns to 101 without a stats entry. From stop,
        // a may-stop request is dropped.
        switch (this.sessionState) {
            case SESSION_STATE_START:
                if (state == SESSION_STATE_STOP) {
                    this.sessionState = SESSION_STATE_MAY_STOP;
                    notifySessionState();
                }
                break;
            case SESSION_STATE_MAY_STOP:
                if (state == SESSION_STATE_START && sessionActive) {
                    cancelMessage(MSG_SESSION_TIMEOUT);
                    this.sessionState = SESSION_STATE_REACTIVATED;
                    notifySessionState();
                    this.sessionState = SESSION_STATE_START;
                    return;
                }
                break;
            case SESSION_STATE_STOP:
                if (state == SESSION_STATE_MAY_STOP) {
                    return;
                }
                break;
        }

        this.sessionState = state;
        // Only states that reach this point are written to the stats store, stamped with the
        // current time.
        sessionStats.putSessionEvent(new Date(), this.sessionState);

        switch (this.sessionState) {
            case SESSION_STATE_START:
                sessionActive = true;
                break;

            case SESSION_STATE_MAY_STOP:
                // Entering may-stop arms the timeout. handleMessage turns it into a stop after
                // sessionTimeoutMillis (2000 ms by default) unless a start cancels it first.
                sendDelayedMessage(MSG_SESSION_TIMEOUT, sessionTimeoutMillis);
                break;

            case SESSION_STATE_STOP:
                sessionActive = false;
                break;
        }

        notifySessionState();
    }

    /**
     * A second call only logs. The activity callbacks registered here depend on the managers, the
     * screen observable and sessionStats that this method also sets.
     */
    public synchronized void init(Application application) {
        if (initialized) {
            if (Log.isLoggable(TAG, Log.INFO)) {
                Log.i(TAG, "Already initialized");
            }
            return;
        }

        applicationRef = new WeakReference<>(application);
        application.registerActivityLifecycleCallbacks(this);

        keyguardManager = (KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE);
        powerManager = (PowerManager) application.getSystemService(Context.POWER_SERVICE);

        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);

        screenStateObservable = BroadcastObservable.create(application, screenStateFilter)
                .filter(intent -> startedCount > 0) // events should be accepted only if at least one activity has been started
                .doOnNext(intent -> {
                    // Dispatch user action based on the intent action
                    final String action = intent.getAction();
                    // Screen-off counts only if the screen is really no longer interactive and
                    // unlocked by the time the broadcast arrives.
                    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        if (!isScreenInteractiveUnlocked()) {
                            if (Log.isLoggable(TAG, Log.DEBUG)) {
                                Log.d(TAG, "received ACTION_SCREEN_OFF");
                            }
                            setSessionState(SESSION_STATE_MAY_STOP);
                        }
                    } else if (Intent.ACTION_USER_PRESENT.equals(action) && resumedCount > 0) {
                        if (Log.isLoggable(TAG, Log.DEBUG)) {
                            Log.d(TAG, "received ACTION_USER_PRESENT");
                        }
                        setSessionState(SESSION_STATE_START);
                    }
                });
        // Subscribes at once. onActivityCreated subscribes again after MSG_SCREEN_OFF has disposed
        // this subscription.
        screenStateSubscription = screenStateObservable.subscribe();

        initialized = true;
        // Stats begin from the current state, which is stop unless it changed before init.
        sessionStats = new SessionTrackerStatsImpl(application.getApplicationContext(), sessionState);
    }

    public boolean isStarted() {
        return started;
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SESSION_TIMEOUT:
                setSessionState(SESSION_STATE_STOP);
                break;
            case MSG_SCREEN_OFF:
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Dispose screen state observable");
                }
                if (screenStateSubscription != null) {
                    screenStateSubscription.dispose();
                    screenStateSubscription = null;
                }
                break;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityRefs.put(activity.hashCode(), new WeakReference<>(activity));
        // The first tracked activity cancels a pending disposal and restores the screen broadcast
        // subscription if it was dropped.
        if (activityRefs.size() == 1) {
            cancelMessage(MSG_SCREEN_OFF);
            if (screenStateSubscription == null) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Instantiate screen state observable");
                }
                screenStateSubscription = screenStateObservable.subscribe();
            }
        }

        notifyActivityState(activity, STATE_CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Only the first start after a real background stop sets started. After a configuration
        // change, the count reaching one is just the recreated activity.
        if (startedCount == 1 && !changingConfigurations) {
            started = true;
        }
        notifyActivityState(activity, STATE_START);
        // Reset after each start, so the flag only covers the restart that follows a
        // configuration-change stop.
        changingConfigurations = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
        WeakReference<Activity> ref = activityRefs.get(activity.hashCode());
        // Every resume requests start; setSessionState ignores the request when the session is
        // already started or the screen is off or locked.
        setSessionState(SESSION_STATE_START);
        notifyActivityState(activity, STATE_RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedCount--;
        if (resumedCount < 0) {
            resumedCount = 0;
        }
        notifyActivityState(activity, STATE_PAUSE);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount < 0) {
            startedCount = 0;
        }
        // Read before the count check so that rotating the last visible activity does not end the
        // session.
        changingConfigurations = activity.isChangingConfigurations();

        // Example with one rotated activity: startedCount goes from 1 to 0 with
        // changingConfigurations true, so no may-stop is requested. The recreated activity then
        // brings the count back to 1.
        if (startedCount == 0 && !changingConfigurations) {
            started = false;
            setSessionState(SESSION_STATE_MAY_STOP);
        }

        notifyActivityState(activity, STATE_STOP);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityRefs.remove(activity.hashCode());
        if (activityRefs.size() == 0) {
            // Five seconds after the last activity is destroyed, the screen broadcast subscription
            // is disposed; a new activity created in that window cancels this.
            sendDelayedMessage(MSG_SCREEN_OFF, 5000);
        }
        notifyActivityState(activity, STATE_DESTROY);
    }
}
