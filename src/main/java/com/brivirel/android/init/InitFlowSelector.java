/*
 * Picks the init flow from the modules present at runtime, checked in priority order through
 * ModuleRegistry.
 */
package com.brivirel.android.init;

import com.brivirel.android.module.ModuleRegistry;
import com.brivirel.android.module.ModuleType;

public final class InitFlowSelector {

    public final InitStep select() {
        final InitStep init;
        // Am3 wins whatever else is present; Houston together with TransactionManager gets the A/B
        // flow; TransactionManager alone gets the simple flow; with none of these, select throws.
        if (ModuleRegistry.instance.isAvailable(ModuleType.Am3)) {
            init = new DefaultInitFlow();
        } else if (ModuleRegistry.instance.isAvailable(ModuleType.Houston)
                & ModuleRegistry.instance.isAvailable(ModuleType.TransactionManager)) {
            init = new SimpleABInitFlow();
        } else {
            if (ModuleRegistry.instance.isAvailable(ModuleType.TransactionManager)) {
                init = new SimpleInitFlow();
            } else {
                throw new RuntimeException("No modules to init, please add platforms modules to your project build.gradle");
            }
        }
        return init;
    }
}
