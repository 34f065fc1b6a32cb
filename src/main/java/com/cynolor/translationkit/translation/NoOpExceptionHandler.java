package com.cynolor.translationkit.translation;

import kotlin.v.c.l_2;
import kotlin.v.d.p;
import kotlin.v.d.q;

final class NoOpExceptionHandler extends q implements l_2 {
    public static final NoOpExceptionHandler INSTANCE = new NoOpExceptionHandler();

    NoOpExceptionHandler() {
        super(1);
    }

    @Override
    public Object h(Object obj) {
        // The cast throws ClassCastException when obj is not an Exception, so only exceptions may
        // be passed.
        handleError((Exception) obj);
        return kotlin.q.a;
    }

    public final void handleError(Exception exc) {
        p.c(exc, "it");
    }
}
