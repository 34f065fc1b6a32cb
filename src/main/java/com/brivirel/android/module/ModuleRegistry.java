/*
 * Process-wide record of which optional modules are on the classpath, found by trying to load each
 * module's indicator class.
 */
package com.brivirel.android.module;

import java.util.EnumMap;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ModuleRegistry {
    private static final EnumMap<ModuleType, Boolean> cache = new EnumMap<>(ModuleType.class);

    public static final ModuleRegistry instance = new ModuleRegistry();

    private ModuleRegistry() {
    }

    private final boolean checkIndicatorClass(ModuleType module) {
        try {
            Class.forName(module.getIndicatorClass());
            return true;
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }

    /**
     * Synchronized check-then-fill on a shared EnumMap: each module's class lookup runs at most
     * once, and a false result is cached just like a true one.
     */
    public final synchronized boolean isAvailable(ModuleType module) {
        Intrinsics.checkParameterIsNotNull(module, "module");
        Boolean result = cache.get(module);
        if (result == null) {
            result = checkIndicatorClass(module);
            cache.put(module, result);
        }
        return result;
    }

}
