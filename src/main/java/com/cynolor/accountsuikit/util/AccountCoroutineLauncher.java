package com.cynolor.accountsuikit.util;

import android.content.Context;

import kotlinx.coroutines.f0;

/**
 * Implementations receive a Context on every call rather than holding one.
 */
public interface AccountCoroutineLauncher {

    void dismiss(Context context);

    void launchInScope(Context context, f0 scope);
}
