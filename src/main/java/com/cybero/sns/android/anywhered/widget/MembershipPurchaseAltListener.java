/*
 * Positive-button handler of the ImageMessageVipClickListener membership prompt: it starts
 * MemberShipActivity with the ordering user and an order origin, then dismisses the dialog.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.MemberShipActivity;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.easemob.chat.EMMessage;

import java.io.Serializable;

final class MembershipPurchaseAltListener implements DialogInterface.OnClickListener {
    final ImageMessageVipClickListener owner;
    private final EMMessage message;
    private final int originCode;

    MembershipPurchaseAltListener(ImageMessageVipClickListener imageMessageVipClickListener, EMMessage eMMessage, int i) {
        this.owner = imageMessageVipClickListener;
        this.message = eMMessage;
        this.originCode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(this.owner.owner.activity, MemberShipActivity.class);
        // The extra holds the sender id String when present, or else the current user's id boxed
        // as an Integer, so its type depends on the message.
        intent.putExtra("orderFromUser", this.message.getFrom() == null ? (Serializable) Integer.valueOf(PreferenceCacheHelper.getUserId(this.owner.owner.activity)) : (Serializable) this.message.getFrom());
        // Example: originCode 25 gives order origin 6, while 22 or any other value gives 7.
        if (this.originCode == 25) {
            intent.putExtra("orderOrigin", 6);
        } else {
            intent.putExtra("orderOrigin", 7);
        }
        this.owner.owner.activity.startActivity(intent);
        // The dialog is closed only after the purchase screen has been started.
        dialogInterface.dismiss();
    }
}
