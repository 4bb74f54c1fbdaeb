/*
 * Dialog button handler that opens MemberShipActivity. It uses the context of the adapter reached
 * through the owning CallClickListener and passes the chosen user's id and a fixed order origin
 * code of 4 as extras.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.MemberShipActivity;
import com.ixvodex.hissian.result.CallStatData;

final class MembershipClickListener2 implements DialogInterface.OnClickListener {
    final CallClickListener owner;
    private final CallStatData user;

    MembershipClickListener2(CallClickListener callClickListener, CallStatData callStatData) {
        this.owner = callClickListener;
        this.user = callStatData;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent gotoMemberShipActivy = new Intent(this.owner.owner.context, MemberShipActivity.class);
        gotoMemberShipActivy.putExtra("orderFromUser", this.user.getUserId());
        gotoMemberShipActivy.putExtra("orderOrigin", 4);
        this.owner.owner.context.startActivity(gotoMemberShipActivy);
        // The dialog is closed only after startActivity has been called with the same context.
        dialog.dismiss();
    }
}
