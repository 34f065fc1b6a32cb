/*
 * Holds the id layouts use for their included toolbar binding; it is never instantiated.
 */
package app.accounts;

/**
 * Binding property ids of the app.accounts layouts.
 */
public final class BR {
    public static final int toolbar = 1;

    private BR() {
    }
}
