/*
 * Keeps the single TaskPointsTask started from the score-fill detail screen and passes that
 * fragment's callback to it, so the result is handled there.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.TaskPointsTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;

final class PersonCenterTaskHolder {

	final ScoreFillDetailFragment owner;
	TaskPointsTask task;

	public PersonCenterTaskHolder(ScoreFillDetailFragment owner) {
		this.owner = owner;
	}

	/**
	 * 启动积分任务(类型30),上一个任务未结束时不重复启动
	 */
	public void fillInfo() {
		if (CommonUtil.cancelRunningTask(task)) {
			task = new TaskPointsTask(owner.getActivity(), 30, owner.callback);
			task.executeParallel();
		}
	}
}
