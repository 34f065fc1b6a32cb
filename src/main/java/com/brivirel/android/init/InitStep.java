/*
 * Single entry point for an init step, given the remote config holder.
 */
package com.brivirel.android.init;

import com.brivirel.android.config.RemoteConfig;

public interface InitStep {
    void start(RemoteConfig configHolder);
}
