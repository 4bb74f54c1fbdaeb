/*
 * Dialog button handler that only cancels the dialog, leaving ModifyUserNickAndSignActivity open
 * with its editState and text unchanged, unlike CancelAndFinishListener.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final ModifyUserNickAndSignActivity activity;
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}

	CancelDialogListener(ModifyUserNickAndSignActivity modifyUserNickAndSignActivity) {
		this.activity = modifyUserNickAndSignActivity;
	}
}
