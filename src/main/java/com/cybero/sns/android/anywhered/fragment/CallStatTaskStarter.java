/*
 * Holds the single CallListTask for CallAndChatListFragment and starts a new one only when the
 * previous one can be cancelled.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.app.Activity;

import com.cybero.sns.android.anywhered.tasks.CallListTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.result.CallStatData;

import java.util.List;

final class CallStatTaskStarter {
	final CallAndChatListFragment owner;
	CallListTask task;

	public CallStatTaskStarter(
		final CallAndChatListFragment owner
	) {
		this.owner = owner;
	}

	public final void startTask(
		final Activity activity,
		final List<CallStatData> statList,
		TaskCallback trhf
	) {
		// When cancelRunningTask returns false, no task is created, the stored one stays, and the
		// given list and callback go unused.
		if (CommonUtil.cancelRunningTask(task)) {
			task = new CallListTask(
				activity,
				144,
				statList,
				trhf
				);

			task.executeParallel(new Void[0]);
		}
	}
}
