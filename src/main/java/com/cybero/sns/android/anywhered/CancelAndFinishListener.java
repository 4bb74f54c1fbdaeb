/*
 * Dialog button handler that cancels the dialog, sets editState on ModifyUserNickAndSignActivity
 * to 1, then finishes that activity.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;

final class CancelAndFinishListener implements DialogInterface.OnClickListener {
	final ModifyUserNickAndSignActivity activity;

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		activity.editState = 1;
		activity.finish();
	}

	CancelAndFinishListener(ModifyUserNickAndSignActivity activity) {
		this.activity = activity;
	}
}
