/*
 * Negative button of the error-812 dialog in SettingResultListener; it only closes the dialog and
 * opens nothing.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {

    final SettingResultListener owner;

    CancelClickListener2(SettingResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
