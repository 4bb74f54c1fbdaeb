/*
 * Positive-button handler of the ImageMessageClickListener membership prompt: it starts
 * MemberShipActivity with the ordering user and an order origin, then dismisses the dialog.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.MemberShipActivity;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.easemob.chat.EMMessage;

import java.io.Serializable;

final class MembershipPurchaseListener implements DialogInterface.OnClickListener {
    final ImageMessageClickListener owner;
    private final EMMessage message;
    private final int originCode;

    MembershipPurchaseListener(ImageMessageClickListener imageMessageClickListener, EMMessage eMMessage, int i) {
        this.owner = imageMessageClickListener;
        this.message = eMMessage;
        this.originCode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(this.owner.owner.activity, MemberShipActivity.class);
        // The extra holds the sender id String, or the current user's Integer id when the sender
        // is null, so readers must allow either type.
        intent.putExtra("orderFromUser", this.message.getFrom() == null ? (Serializable) Integer.valueOf(PreferenceCacheHelper.getUserId(this.owner.owner.activity)) : (Serializable) this.message.getFrom());
        // Example: originCode 22 gives order origin 7, while 25 or any other value gives 6.
        if (this.originCode == 22) {
            intent.putExtra("orderOrigin", 7);
        } else {
            intent.putExtra("orderOrigin", 6);
        }
        this.owner.owner.activity.startActivity(intent);
        dialogInterface.dismiss();
    }
}
