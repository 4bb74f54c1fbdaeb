/*
 * Requests a verification code for the fragment's account, at most once every 30 seconds.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.VerifyCodeTask;

final class SendCodeClickListener implements View.OnClickListener {
	final VerifyCodeFragment owner;

	SendCodeClickListener(VerifyCodeFragment fragment) {

		owner = fragment;
	}

	@Override
	public final void onClick(View view) {
		// pending is the send gate: a click clears it and EnableSendRunnable restores it 30000 ms
		// later, so a second tap within 30 seconds only shows a toast.
		if (owner.pending) {
			owner.pending = false;
			owner.handler.postDelayed(new EnableSendRunnable(this), 30000L);
			final TaskManager manager = owner.countdown;
			// The 30-second wait starts even when the previous task cannot be cancelled and no new
			// request is sent.
			if (!TaskManager.cancelRunningTask(manager.sendCodeTask)) {
				Toast.makeText(manager.owner.getActivity(), "正在执行上一次请求，请稍等！",
						Toast.LENGTH_SHORT).show();
			} else {
				manager.sendCodeTask = new VerifyCodeTask(manager.owner.getActivity(),
						manager.owner.loadCallback, manager.owner.account, 5);
				manager.sendCodeTask.executeParallel(new Void[0]);
			}
		} else {
			Toast.makeText(owner.getActivity(), "30秒之后才能再次获取验证码",
					Toast.LENGTH_SHORT).show();
		}
	}
}
