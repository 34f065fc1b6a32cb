package com.cynolor.foundationkit.http;

/**
 * Single-method contract in which valid reports whether the given object passes the implementer's
 * check.
 */
public abstract interface Validatable {

    public abstract boolean valid(Object obj);
}
