/*
 * Submit button handler for the declaration screen. After checkInput passes, it builds an
 * AppealTask from the phone and content fields and runs it. The task is kept in the shared
 * ReportTaskHolder, and a new one starts only when cancelRunningTask returns true for the held
 * task.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

import com.cybero.sns.android.anywhered.tasks.AppealTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;

final class ReportSubmitListener implements View.OnClickListener {
	final DeclarationActivity activity;

	ReportSubmitListener(final DeclarationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v) {
		if (activity.checkInput()) {
			final ReportTaskHolder taskHolder = activity.declarationData;
			if (CommonUtil.cancelRunningTask(taskHolder.submitTask)) {
				taskHolder.submitTask = new AppealTask(activity, activity.taskListener, activity.editPhone.getText().toString(), activity.editContent.getText().toString());
				taskHolder.submitTask.executeParallel();
			}
		}
	}
}
