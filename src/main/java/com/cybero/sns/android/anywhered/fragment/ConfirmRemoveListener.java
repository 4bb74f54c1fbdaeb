/*
 * Positive-button handler for the member removal dialog. It fills the fragment's shared
 * removeParam with the group id and the single user picked on long click, then starts a
 * RemoveGroupMemberTask whose result goes to the fragment's resultCallback.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;
import android.util.Log;

import com.cybero.sns.android.anywhered.tasks.RemoveGroupMemberTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

final class ConfirmRemoveListener implements android.content.DialogInterface.OnClickListener {
	
	private final GroupMemberFragment fragment;

	ConfirmRemoveListener(GroupMemberFragment fragment) {
		this. fragment =  fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		List<Integer> userIds = new ArrayList<Integer>();
		userIds.add(fragment.removeUserId);
		fragment. removeParam.setGroupId(this. fragment.groupId);
		fragment. removeParam.setMembers(userIds);
		GroupMemberTasks tasks = fragment.taskHolder;
		if(fragment.debugEnabled){
			Log.d("GroupMemberFragment", "startRemoveGroupMemberTask");
		}
		// A new removal starts only if cancelRunningTask on the previous one returns true;
		// otherwise the tap just closes the dialog.
		if(CommonUtil.cancelRunningTask(tasks.removeTask)){
			tasks.removeTask =new RemoveGroupMemberTask(fragment.getActivity(),fragment.resultCallback,fragment.removeParam);
			tasks.removeTask.executeParallel();
		}
		dialog.dismiss();
	}
}
