/*
 * Dialog button handler that starts the invite task for callData's user through CallTaskLauncher,
 * schedules the call activity to finish, and dismisses the dialog.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;

final class ConfirmRemoveClickListener implements
		android.content.DialogInterface.OnClickListener {

	final CallStateObserver owner;

	ConfirmRemoveClickListener(CallStateObserver obeserver) {
		owner = obeserver;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.helper.startInviteTask(owner.activity.callData.getUserId());
		owner.activity.scheduleFinish();
		dialog.dismiss();
	}

}
