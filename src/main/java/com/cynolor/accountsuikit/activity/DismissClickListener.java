/*
 * A single shared dialog click listener that does nothing, so pressing its button simply closes
 * the dialog.
 */
package com.cynolor.accountsuikit.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
