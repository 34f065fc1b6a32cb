/*
 * Base for init steps: its constructor makes sure the app context is initialized before reading
 * the infrastructure config provider, which subclasses read through getFeatures.
 */
package com.brivirel.android.init;

import com.brivirel.android.AppContext;
import com.brivirel.android.Platforms;

abstract public class InitFlow implements InitStep {
    private final PlatformConfig features;

    protected final PlatformConfig getFeatures() {
        return this.features;
    }

    public void setEnabled(boolean value) {
    }

    public InitFlow() {
        AppContext.INSTANCE.ensureInitialized();
        this.features = Platforms.INSTANCE.getInfrastructureConfigProvider();
    }

}
