/*
 * Keeps references to a registration SMS fragment, its activity and three task slots (verify code,
 * login, register). It also provides a static helper that tries to cancel a task that has not
 * finished.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.LoginTask2;
import com.cybero.sns.android.anywhered.tasks.RegisterTask;
import com.cybero.sns.android.anywhered.tasks.VerifyCodeTask;

public final class RegistTaskHolder {
	final RegistSmsFragment owner;

	public VerifyCodeTask verifyCodeTask;
	public LoginTask2 loginTask;
	public RegisterTask registerTask;

	public RegistSmsFragment fragment;
	public Activity activity;

	public RegistTaskHolder(final RegistSmsFragment owner, RegistSmsFragment fragment) {
		this.owner = owner;
		this.fragment = fragment;
		// The activity is captured at construction, so the fragment must already be attached.
		this.activity = fragment.getActivity();
	}

	/**
	 * Returns true when the task is null, already finished, or cancelled by the call or earlier.
	 * It returns false only when a running task cannot be cancelled.
	 */
	public static boolean cancelTask(BaseTask task) {
		boolean rtn = true;
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			if (RegistSmsFragment.DEBUG) Log.d("RegistGetSmsFragment", "request already running attempting to cancel: ");
			if (task.cancel(true) || task.isCancelled()) rtn = true;
			else {
				if (RegistSmsFragment.DEBUG) Log.d("RegistGetSmsFragment", "Unable to cancel task.");
				rtn = false;
			}
		}
		return rtn;
	}

}
