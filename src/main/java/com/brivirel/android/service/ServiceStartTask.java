package com.brivirel.android.service;

final class ServiceStartTask implements Runnable {
   final kotlin.v.c.a startService;

   public final void run() {
      this.startService.a();
   }

   ServiceStartTask(kotlin.v.c.a startService) {
      this.startService = startService;
   }
}
