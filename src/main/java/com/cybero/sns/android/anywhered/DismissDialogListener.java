/*
 * Negative-button handler for the not-enough-coins dialog; pressing it just dismisses the dialog.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final CreateRedPacketResultCallback callback;

    DismissDialogListener(CreateRedPacketResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
