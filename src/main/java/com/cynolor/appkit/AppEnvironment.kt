/*
 * Compares Build.TYPE exactly, so every other build type, including an unexpected value, returns
 * false.
 */
package com.cynolor.appkit

import android.os.Build

/**
 * The environment the app runs in. A release ("user") system build marks the licence code of support
 * mails with an "r" prefix; engineering and userdebug builds (test devices) leave it plain.
 */
object AppEnvironment {
    fun shouldPrefixLicenseCode(): Boolean = Build.TYPE == "user"
}
