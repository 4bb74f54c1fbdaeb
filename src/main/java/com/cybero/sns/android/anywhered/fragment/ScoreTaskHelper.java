/*
 * Keeps one points task and one user-data task for ScoreFragment, replacing each only when
 * CommonUtil.cancelRunningTask returns true for the previous instance. Both send results to the
 * fragment's callback, where the result type decides what gets updated.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.app.Activity;

import com.cybero.sns.android.anywhered.tasks.MyDetailTask2;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.tasks.UserPointsTask2;
import com.cybero.sns.android.anywhered.util.CommonUtil;

/**
 * 后台获取积分
 *
 */
public final class ScoreTaskHelper {

	final ScoreFragment owner;

	public ScoreTaskHelper(ScoreFragment owner) {
		this.owner = owner;
	}

	private UserPointsTask2 bgTask;

	MyDetailTask2 mdTask;

	public final void refresh() {
		if (CommonUtil.cancelRunningTask(bgTask)) {
			bgTask = new UserPointsTask2(owner.getActivity(), owner.callback);
			bgTask.executeParallel();
		}
	}

	public void getDetail() {
		if (CommonUtil.cancelRunningTask(mdTask)) {
			Activity activity = owner.getActivity();
			TaskCallback callback = owner.callback;
			// Unlike the points task, this task is built from the callback alone.
			mdTask = new MyDetailTask2(callback);
			mdTask.executeParallel();
		}
	}
}
