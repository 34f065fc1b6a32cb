/*
 * Runnable wrapper that invokes a stored Kotlin Function0 when run, so ServiceStarter can post the
 * callback to a Handler.
 */
package com.brivirel.android.service;

final class ServiceStartTask implements Runnable {
   final kotlin.jvm.functions.Function0 startService;

   public final void run() {
      this.startService.invoke();
   }

   ServiceStartTask(kotlin.jvm.functions.Function0 startService) {
      this.startService = startService;
   }
}
