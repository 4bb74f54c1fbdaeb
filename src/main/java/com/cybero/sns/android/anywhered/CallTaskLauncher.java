/*
 * Holds the network tasks for one call screen. CallAndChatClickListener reads and replaces
 * callTask and hangupTask directly, while the invite task is started only through startInviteTask.
 */
package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhered.util.CommonUtil;

final class CallTaskLauncher {

	com.cybero.sns.android.anywhered.tasks.CallSomeOneTask callTask;
	com.cybero.sns.android.anywhered.tasks.HangupTask hangupTask;
	private com.cybero.sns.android.anywhered.tasks.InviteFrdOpenCallTask inviteTask;
	
	final CallAndChatDoCallActivity activity;
	
	public CallTaskLauncher(CallAndChatDoCallActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * A new invite starts only when cancelRunningTask returns true for the previous one, and its
	 * results go to the activity's callStateListener.
	 */
	public final void startInviteTask(final Integer userId){
		if (CommonUtil.cancelRunningTask(inviteTask)) {
    		inviteTask = new com.cybero.sns.android.anywhered.tasks.InviteFrdOpenCallTask(activity.callStateListener, userId);
    		inviteTask.executeParallel();
    	}
	}

}
