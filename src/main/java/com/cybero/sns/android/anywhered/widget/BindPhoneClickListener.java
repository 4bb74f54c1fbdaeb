/*
 * Positive button of the dialog SettingResultListener shows for error code 811: opens
 * BindPhoneAndEmailActivity with ISPHONE set to 1 from the banner adapter's activity (reached
 * through owner.owner), then closes the dialog.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.BindPhoneAndEmailActivity;

final class BindPhoneClickListener implements DialogInterface.OnClickListener {
    final SettingResultListener owner;

    BindPhoneClickListener(SettingResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.owner.activity,
                BindPhoneAndEmailActivity.class);
        intent.putExtra("ISPHONE", 1);
        owner.owner.activity.startActivityForResult(intent,
                -1);
        dialog.dismiss();
    }
}
