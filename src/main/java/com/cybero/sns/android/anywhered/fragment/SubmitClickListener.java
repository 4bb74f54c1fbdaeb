/*
 * Submits the entered code, choosing the task by the fragment's type. Types 3 and 4 run
 * VerifyCodeTask2 with the code and type. Types 1 and 2 run BindAccountTask with the account,
 * code, current step and password. Other types do nothing.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.BindAccountTask;
import com.cybero.sns.android.anywhered.tasks.VerifyCodeTask2;

final class SubmitClickListener implements View.OnClickListener {
	final VerifyCodeFragment owner;

	SubmitClickListener(VerifyCodeFragment fragment) {

		owner = fragment;
	}

	@Override
	public final void onClick(View view) {
		final String code = owner.codeInput.getText().toString();
		if (code != null) {
			// Verification types are not gated by the finished flag.
			if (owner.type == 3 || owner.type == 4) {
				final TaskManager manager = owner.countdown;
				if (!TaskManager.cancelRunningTask(manager.bindTask)) {
					Toast.makeText(manager.owner.getActivity(), "正在执行上一次请求，请稍等！",
							Toast.LENGTH_SHORT).show();
				} else {
					manager.verifyTask = new VerifyCodeTask2(manager.owner.getActivity(),
							code, manager.owner.type, manager.owner.loadCallback);
					manager.verifyTask.executeParallel(new Void[0]);
				}
			} else if ((owner.type == 1 || owner.type == 2) && owner.finished) {
				final TaskManager manager = owner.countdown;
				// step is toggled between 0 and 1 by ToggleClickListener.
				final Integer step = owner.step;
				if (!TaskManager.cancelRunningTask(manager.bindTask)) {
					Toast.makeText(manager.owner.getActivity(), "正在执行上一次请求，请稍等！",
							Toast.LENGTH_SHORT).show();
				} else {
					manager.bindTask = new BindAccountTask(manager.owner.getActivity(),
							manager.owner.account, code, step,
							manager.owner.password, manager.owner.loadCallback);
					manager.bindTask.executeParallel(new Void[0]);
				}
				owner.finished = false;
				owner.handler.postDelayed(new EnableSubmitRunnable(this), 3000L);
			}
		}
	}
}
