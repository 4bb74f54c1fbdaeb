/*
 * Button callback: the first button does nothing, and the second opens BindPhoneAndEmailActivity
 * with ISPHONE set to 1. It launches from owner.owner.context, which must be an Activity for the
 * cast to succeed.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.content.Intent;

import com.cybero.sns.android.anywhered.BindPhoneAndEmailActivity;
import com.cybero.sns.android.anywhered.util.ButtonCallback;

final class BindPromptListener implements ButtonCallback {
    final CallClickListener owner;

    BindPromptListener(CallClickListener callClickListener) {
        owner = callClickListener;
    }

    @Override
    public void onButton1Clicked() {

    }

    @Override
    public void onButton2Clicked() {
        Intent intent2 = new Intent(owner.owner.context, BindPhoneAndEmailActivity.class);
        intent2.putExtra("ISPHONE", 1);
        ((Activity) owner.owner.context).startActivityForResult(intent2, -1);
    }
}
