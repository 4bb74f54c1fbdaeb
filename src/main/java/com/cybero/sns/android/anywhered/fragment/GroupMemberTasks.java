/*
 * Holds the two tasks of GroupMemberFragment so onDestroy can cancel them; removeTask is set by
 * ConfirmRemoveListener. loadBasicInfo starts a GroupBasicInfoTask for the fragment's huanxinId,
 * but only when cancelRunningTask on the previous one returns true.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.util.Log;

import com.cybero.sns.android.anywhered.tasks.GroupBasicInfoTask;
import com.cybero.sns.android.anywhered.tasks.RemoveGroupMemberTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;

final class GroupMemberTasks {
	
	GroupBasicInfoTask basicInfoTask;
	RemoveGroupMemberTask removeTask;
	
	private final GroupMemberFragment owner;
	
	GroupMemberTasks(GroupMemberFragment owner) {
		this.owner = owner;
	}
	
	public void loadBasicInfo() {
		if(owner.debugEnabled){
			Log.d("GroupMemberFragment", "startGetGroupBasicInforTask");
		}
		if(CommonUtil.cancelRunningTask(basicInfoTask)){
			basicInfoTask = new GroupBasicInfoTask(owner.huanxinId,owner.resultCallback);
			basicInfoTask.executeParallel();
		}
	}
	
	
}
