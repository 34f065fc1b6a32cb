/*
 * Declares two Context-taking operations, dismiss and showManageSubscriptions, the latter also
 * receiving a CoroutineScope.
 */
package com.cynolor.accountsuikit.util;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

public interface AccountCoroutineLauncher {

    void dismiss(Context context);

    void showManageSubscriptions(Context context, CoroutineScope scope);
}
