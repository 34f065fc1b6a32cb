package app.accounts;

/**
 * Binding property ids of the app.accounts layouts: _all = 0 is a whole-object change.
 */
public final class BR {
    public static final int _all = 0;
    public static final int toolbar = 1;

    private BR() {
    }
}
