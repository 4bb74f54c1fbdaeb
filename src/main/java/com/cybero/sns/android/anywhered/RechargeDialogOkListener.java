/*
 * Positive-button handler for the not-enough-coins dialog. It opens ScoreRechargeActivity with a
 * "recharge" extra of "2" and an orderOrigin of 56 for packetType 3, or 57 otherwise, then
 * dismisses the dialog.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;
import android.content.Intent;

final class RechargeDialogOkListener implements DialogInterface.OnClickListener {
    final CreateRedPacketResultCallback callback;

    RechargeDialogOkListener(CreateRedPacketResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(callback.activity, ScoreRechargeActivity.class);
        // The extra is put as the string "2", not as an int.
        intent.putExtra("recharge", String.valueOf(2));
        if (callback.activity.packetType == 3) {
            intent.putExtra("orderOrigin", 56);
        } else {
            intent.putExtra("orderOrigin", 57);
        }
        callback.activity.startActivity(intent);
        dialog.dismiss();
    }
}
