/*
 * Dismisses the dialog whose button was pressed, whatever the button index;
 * ImageMessageVipClickListener sets it as the negative button of its membership prompt.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final ImageMessageVipClickListener owner;

    CancelDialogListener(ImageMessageVipClickListener imageMessageVipClickListener) {
        this.owner = imageMessageVipClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
