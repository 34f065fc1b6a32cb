package com.cynolor.translationkit.translation;

import kotlin.v.d.q;

/**
 * One shared INSTANCE; a() does nothing and returns kotlin.q.a.
 */
final class NoOpAction extends q implements kotlin.v.c.a {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    @Override
    public Object a() {
        doNothing();
        return kotlin.q.a;
    }

    /** Does nothing. */
    public final void doNothing() {}
}
