/*
 * Constant holder that cannot be instantiated; viewModel (1) names the view model variable.
 */
package app.strings;

/**
 * Binding property ids of the account layouts (the BR of their module): all = 0 is a whole-object
 * change, as the data-binding runtime reports LiveData changes.
 */
public final class BindingConstants {
    public static final int all = 0;
    public static final int viewModel = 1;

    private BindingConstants() {
    }
}
