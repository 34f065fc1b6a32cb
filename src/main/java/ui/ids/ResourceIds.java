/*
 * Integer resource IDs named cancel, start and stop, kept as constants.
 */
package ui.ids;

public final class ResourceIds {
    public static final int cancel = 2131755008;
    public static final int start = 2131755010;
    public static final int stop = 2131755011;
}
