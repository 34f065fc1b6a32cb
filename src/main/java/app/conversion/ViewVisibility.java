/*
 * Exposes View's visibility constants as plain int fields.
 */
package app.conversion;

import android.view.View;

public class ViewVisibility {
    public static final int VISIBLE = View.VISIBLE;
    public static final int INVISIBLE = View.INVISIBLE;
}
