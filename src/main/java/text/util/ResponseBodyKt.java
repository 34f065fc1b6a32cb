package text.util;

import i.c0;
import i.d0;

import j.f_2;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseBodyKt {
    public static final String getBodyAsString(c0 $this$getBodyAsString) throws IOException {
        Intrinsics.checkParameterIsNotNull($this$getBodyAsString, "$this$getBodyAsString");
        f_2 buffer = new f_2();
        d0 body = $this$getBodyAsString.a();
        if (body != null) {
            body.h(buffer);
        }
        return buffer.m0();
    }
}
