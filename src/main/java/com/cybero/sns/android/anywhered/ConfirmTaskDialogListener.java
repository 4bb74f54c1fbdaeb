/*
 * Confirm-button handler that starts a SwitchCallTask with false and the activity's shared
 * taskCallback through executeParallel, then dismisses the dialog without waiting for the task.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;

import com.cybero.sns.android.anywhered.tasks.SwitchCallTask;

final class ConfirmTaskDialogListener implements DialogInterface.OnClickListener {
	final SystemSettingActivity activity;

	ConfirmTaskDialogListener(SystemSettingActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		new SwitchCallTask(false, activity.taskCallback)
				.executeParallel(new Void[0]);
		dialog.dismiss();
	}
}
