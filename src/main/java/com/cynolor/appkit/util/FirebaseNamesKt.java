package com.cynolor.appkit.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import text.util.TextKt;

public final class FirebaseNamesKt {
    /**
     * Hyphens and spaces become underscores, so "a-b c" gives "a_b_c", before TextKt.cropTo
     * with 32.
     */
    public static final String forFirebase(String name) {
        Intrinsics.checkParameterIsNotNull(name, "$this$forFirebase");
        return TextKt.cropTo(StringsKt.replace(StringsKt.replace(name, '-', '_', false), ' ', '_', false), 32);
    }
}
