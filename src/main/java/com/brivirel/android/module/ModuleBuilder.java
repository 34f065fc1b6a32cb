/*
 * Builds a module object by reflection when every module it depends on is present, and otherwise
 * falls back to a stub from a supplied creator. Callers chain the setters to set dependencies,
 * implementation class name and stub creator, then call build. All three must be set first,
 * because build reads them without null checks.
 */
package com.brivirel.android.module;

import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ModuleBuilder {
    private List<? extends ModuleType> dependsOn;
    private String implementationClass;
    private StubCreator stubCreator;

    private final Object instantiate(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            Intrinsics.checkExpressionValueIsNotNull(clazz, "Class.forName(className!!)");
            // Takes the first declared constructor and calls it with no arguments, so the class
            // needs a single no-arg constructor; getDeclaredConstructors gives no order guarantee.
            Constructor<?> constructor = clazz.getDeclaredConstructors()[0];
            Intrinsics.checkExpressionValueIsNotNull(constructor, "constructor");
            // Makes non-public constructors callable.
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            return constructor.newInstance();
        } catch (Throwable th) {
            // any failure (including a missing class name) yields null
        }
        return null;

    }

    /**
     * Returns true for an empty dependency list and stops at the first missing module.
     */
    private final boolean areDependenciesReady() {
        ModuleRegistry registry = ModuleRegistry.instance;
        for (ModuleType module : dependsOn) {
            if (!registry.isAvailable(module)) {
                return false;
            }
        }
        return true;
    }

    public final Object build() {
        if (areDependenciesReady()) {
            // If instantiation fails, build returns null here; the stub is used only when a
            // dependency is missing.
            return instantiate(implementationClass);
        }
        Timber.d("Using stub instead of %s", implementationClass);
        return stubCreator.create();
    }

    public final ModuleBuilder dependsOn(ModuleType module) {
        Intrinsics.checkParameterIsNotNull(module, "module");
        // Replaces any earlier list with a one-element list rather than adding to it.
        setDependsOn(CollectionsKt.listOf(module));
        return this;
    }

    public final ModuleBuilder setDependsOn(List<? extends ModuleType> dependsOnModule) {
        Intrinsics.checkParameterIsNotNull(dependsOnModule, "dependsOnModule");
        this.dependsOn = dependsOnModule;
        return this;
    }

    public final ModuleBuilder setImplementationClass(String implementationClass) {
        Intrinsics.checkParameterIsNotNull(implementationClass, "implementationClass");
        this.implementationClass = implementationClass;
        return this;
    }

    public final ModuleBuilder setStubCreator(StubCreator stubCreator) {
        Intrinsics.checkParameterIsNotNull(stubCreator, "stubCreator");
        this.stubCreator = stubCreator;
        return this;
    }

    public interface StubCreator {
        Object create();
    }
}
