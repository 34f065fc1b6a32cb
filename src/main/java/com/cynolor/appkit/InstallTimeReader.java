/*
 * Reads when this app was first installed by asking the package manager about the Context's own
 * package.
 */
package com.cynolor.appkit;

import android.content.Context;
import android.content.pm.PackageManager;

import javax.inject.Inject;

public final class InstallTimeReader {
   private final Context context;

   @Inject
   public InstallTimeReader(Context context) {
      this.context = context;
   }

   public final long getInstallTime() throws PackageManager.NameNotFoundException {
      // Flags 0 request no extra package details; firstInstallTime uses the same millisecond epoch
      // as System.currentTimeMillis().
      return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).firstInstallTime;
   }
}
