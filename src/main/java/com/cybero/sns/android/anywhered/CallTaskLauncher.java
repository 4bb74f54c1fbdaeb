package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhered.util.CommonUtil;

final class CallTaskLauncher {

	com.cybero.sns.android.anywhered.tasks.CallSomeOneTask loadTask;
	com.cybero.sns.android.anywhered.tasks.HangupTask payTask;
	private com.cybero.sns.android.anywhered.tasks.InviteFrdOpenCallTask callTask;
	
	final CallAndChatDoCallActivity activity;
	
	public CallTaskLauncher(CallAndChatDoCallActivity activity) {
		super();
		this.activity = activity;
	}
	
	public final void startCallTask(final Integer userId){
		if (CommonUtil.cancelRunningTask(callTask)) {
    		callTask = new com.cybero.sns.android.anywhered.tasks.InviteFrdOpenCallTask(activity.callStateListener, userId);
    		callTask.executeParallel();
    	}
	}

}
