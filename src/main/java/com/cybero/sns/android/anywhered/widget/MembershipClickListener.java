package com.cybero.sns.android.anywhered.widget;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.MemberShipActivity;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

/**
 * Positive button of the error-805 dialog. It opens the membership screen with the current user id
 * and origin 4, then closes the dialog.
 */
final class MembershipClickListener implements DialogInterface.OnClickListener {

    final SettingResultListener owner;

    MembershipClickListener(SettingResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.owner.activity, MemberShipActivity.class);
        intent.putExtra("orderFromUser", PreferenceCacheHelper.getUserId(owner.owner.activity));
        intent.putExtra("orderOrigin", 4);
        owner.owner.activity.startActivity(intent);
        dialog.dismiss();
    }

}
