/*
 * Positive button of the error-812 dialog in SettingResultListener: opens ScoreRechargeActivity
 * with order origin 54, then dismisses the dialog.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.ScoreRechargeActivity;

final class RechargeClickListener implements DialogInterface.OnClickListener {
    final SettingResultListener owner;

    RechargeClickListener(SettingResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.owner.activity, ScoreRechargeActivity.class);
        intent.putExtra("orderOrigin", 54);
        owner.owner.activity.startActivity(intent);
        dialog.dismiss();
    }
}
