/*
 * Starts a TaskPointsTask with 40 for the phone screen, building a new one only when
 * CommonUtil.cancelRunningTask returns true for the previous task; results go to the fragment's
 * callback.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.TaskPointsTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;

final class PhoneBindTaskHolder {

	TaskPointsTask task;

	final PhoneBindScoreFragment owner;

	PhoneBindTaskHolder(PhoneBindScoreFragment owner) {
		this.owner = owner;
	}

	public void verifyPhone() {
		if (CommonUtil.cancelRunningTask(task)) {
			task = new TaskPointsTask(owner.getActivity(), 40, owner.callback);
			task.executeParallel();
		}
	}
}
