/*
 * Positive-button handler for the low-coin dialog in ChatResultCallback. It opens
 * ScoreRechargeActivity, then closes the dialog.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.ScoreRechargeActivity;

final class RechargeDialogListener implements android.content.DialogInterface.OnClickListener {
    final ChatResultCallback callback;

    RechargeDialogListener(ChatResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.callback.fragment.getActivity(), ScoreRechargeActivity.class);
        // recharge is passed as the String "2" while orderOrigin is the int 65, so the receiving
        // screen must read each extra with the matching type.
        intent.putExtra("recharge", String.valueOf(2));
        intent.putExtra("orderOrigin", 65);
        this.callback.fragment.startActivity(intent);
        dialog.dismiss();
    }
}
