package com.cynolor.appkit.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import lib.common.core.text.TextUtil;

public final class FirebaseNamesKt {
    /**
     * Hyphens and spaces become underscores, so "a-b c" gives "a_b_c", before TextUtil.truncate
     * with 32.
     */
    public static final String forFirebase(String name) {
        Intrinsics.checkParameterIsNotNull(name, "$this$forFirebase");
        return TextUtil.truncate(StringsKt.replace(StringsKt.replace(name, '-', '_', false), ' ', '_', false), 32);
    }
}
