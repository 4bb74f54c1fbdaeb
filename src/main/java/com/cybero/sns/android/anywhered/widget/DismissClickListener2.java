/*
 * Dialog button handler that closes the dialog it was pressed in, whichever button triggered it.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {
    final CallClickListener owner;

    DismissClickListener2(CallClickListener callClickListener) {
        this.owner = callClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
