/*
 * Dialog button handler that tells the GroupInfoFragment to start its leave task, then dismisses
 * the dialog.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;

final class ConfirmReloadListener implements DialogInterface.OnClickListener{
	final GroupInfoFragment fragment;
	ConfirmReloadListener(GroupInfoFragment paramGroupInfoFragment) {
		fragment = paramGroupInfoFragment;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		fragment.startLeaveTask();
		paramDialogInterface.dismiss();
	}
}
