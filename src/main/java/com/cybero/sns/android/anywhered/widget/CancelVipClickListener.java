/*
 * Negative button of the error-805 dialog in SettingResultListener; it closes the dialog and
 * leaves the user on the current screen.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.DialogInterface;

final class CancelVipClickListener implements DialogInterface.OnClickListener {

    final SettingResultListener owner;

    CancelVipClickListener(SettingResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
