/*
 * Runs start and stop callbacks for a service, delaying starts by 700 ms on Android O and above
 * through a Handler. stopServiceSafely first clears every pending message on that Handler, so a
 * start queued less than 700 ms earlier never runs after the stop.
 */
package com.brivirel.android.service;

import android.os.Build;
import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceStarter {
  /**
   * The no-argument Handler binds to the creating thread's Looper, so this class must be built on
   * a thread that has one, such as the main thread.
   */
  private final Handler handler = new Handler();

  private final boolean isAndroidO() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }

  public final void startServiceDelayed(Function0<Unit> startService) {
    Intrinsics.checkParameterIsNotNull(startService, "startService");
    if (isAndroidO()) {
      this.handler.postDelayed((Runnable)(new ServiceStartTask(startService)), 700L);
    } else {
      startService.invoke();
    }

  }

  public final void stopServiceSafely(Function0<Unit> stopService) {
    Intrinsics.checkParameterIsNotNull(stopService, "stopService");
    if (isAndroidO()) {
      this.handler.removeCallbacksAndMessages(null);
    }

    stopService.invoke();
  }
}
