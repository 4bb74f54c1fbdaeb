/*
 * Dialog button handler that opens MemberShipActivity for the user in callData and tags the order
 * with origin 4. It then schedules the call activity to finish and dismisses the dialog.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;
import android.content.Intent;

final class MemberShipClickListener implements
		android.content.DialogInterface.OnClickListener {

	final CallStateObserver owner;

	MemberShipClickListener(CallStateObserver obeserver) {
		owner = obeserver;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.activity, MemberShipActivity.class);
		intent.putExtra("orderFromUser", owner.activity.callData.getUserId());
		intent.putExtra("orderOrigin", 4);
		owner.activity.startActivity(intent);
		owner.activity.scheduleFinish();
		dialog.dismiss();
	}

}
