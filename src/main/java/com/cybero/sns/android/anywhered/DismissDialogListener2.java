/*
 * Dialog button handler for the hot group screen that closes the clicked dialog and does nothing
 * else.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final HotGroupActivity activity;

    DismissDialogListener2(final HotGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
