/*
 * Click handler for the call screen that drops the outgoing call task held by the activity's
 * CallTaskLauncher. It starts a HangupTask for the current user only when that succeeds, and
 * always schedules the activity's own hangup afterwards.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

final class CallAndChatClickListener implements View.OnClickListener {

	final CallAndChatDoCallActivity activity;
	
	CallAndChatClickListener(final CallAndChatDoCallActivity pActivity){
		activity = pActivity;
	}
	@Override
	public final void onClick(View v) {
		CommonUtil.cancelRunningTask(activity.helper.callTask);
		final CallTaskLauncher launcher = activity.helper;
		final String userId = String.valueOf(PreferenceCacheHelper.getUserId(activity.getApplicationContext()));
		// 结束当前通话
		if (CommonUtil.cancelRunningTask(launcher.callTask)) {
			launcher.hangupTask = new com.cybero.sns.android.anywhered.tasks.HangupTask(userId, launcher.activity.callStateListener);
			launcher.hangupTask.executeParallel();
		}
		activity.scheduleHangup();
	}

}
