/*
 * Holds the fragment's single HotGroupListTask. loadStatics records the passed list's size in
 * lastCount before starting, so the callback can compare against it, and starts nothing when
 * cancelRunningTask returns false.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.HotGroupListTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.result.GroupStaticsData;

import java.util.List;

final class GroupListTasks{
	
	HotGroupListTask staticsTask;
	private final GroupListFragment2 owner;
	
	GroupListTasks(GroupListFragment2 owner) {
		this.owner = owner;
	}
	
	public void loadStatics(List<GroupStaticsData> statics) {
		if(CommonUtil.cancelRunningTask(staticsTask)){
			owner.lastCount = statics.size();
			staticsTask = new HotGroupListTask(statics,owner.loaded, owner.resultCallback);
			staticsTask.executeParallel();
		}
	}
	
	
}
