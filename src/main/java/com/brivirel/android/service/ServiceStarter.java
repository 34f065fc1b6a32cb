package com.brivirel.android.service;

import android.os.Build;
import android.os.Handler;

import kotlin.q;
import kotlin.v.d.p;

public final class ServiceStarter {
  private final Handler handler = new Handler();

  private final boolean isAndroidO() {
    return Build.VERSION.SDK_INT >= 26;
  }

  public final void startServiceDelayed(kotlin.v.c.a<q> startService) {
    p.c(startService, "startService");
    if (isAndroidO()) {
      this.handler.postDelayed((Runnable)(new ServiceStartTask(startService)), 700L);
    } else {
      startService.a();
    }

  }

  public final void stopServiceSafely(kotlin.v.c.a<q> stopService) {
    p.c(stopService, "stopService");
    if (isAndroidO()) {
      this.handler.removeCallbacksAndMessages((Object)null);
    }

    stopService.a();
  }
}
