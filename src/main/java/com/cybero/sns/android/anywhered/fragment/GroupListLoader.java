/*
 * Starts a GroupListTask for GroupListFragment with either a user id or null plus an empty list;
 * the fragment's groupResultCallback receives the result.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Context;

import com.cybero.sns.android.anywhered.tasks.GroupListTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.result.GroupBaseData;

import java.util.List;

final class GroupListLoader {
	private GroupListTask task;
	final GroupListFragment fragment;
	
	GroupListLoader(GroupListFragment paramGroupListFragment) {
		super();
		fragment = paramGroupListFragment;
	}

	/** 开始加载群组 */
	public final void startLoad(Context paramContext, Integer paramInteger, List<GroupBaseData> paramList) {
		// A new task is created only when CommonUtil.cancelRunningTask returns true for the
		// previous one; otherwise this call starts nothing.
		if (CommonUtil.cancelRunningTask(task)) {
			task = new GroupListTask(paramContext, paramInteger, paramList, fragment.groupResultCallback);
			task.executeParallel(new Void[0x0]);
		}
	}
}
