/*
 * Dismisses the dialog whose button was pressed, whatever the button index;
 * ImageMessageClickListener sets it as the negative button of its membership prompt.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final ImageMessageClickListener owner;

    DismissDialogListener(ImageMessageClickListener imageMessageClickListener) {
        this.owner = imageMessageClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
