/*
 * Holds the verify-code fragment's running tasks so each click listener can check and replace
 * them.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.AsyncTask;

import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.BindAccountTask;
import com.cybero.sns.android.anywhered.tasks.VerifyCodeTask;
import com.cybero.sns.android.anywhered.tasks.VerifyCodeTask2;

public final class TaskManager {
	final VerifyCodeFragment owner;
	VerifyCodeTask sendCodeTask;

	public TaskManager(VerifyCodeFragment verifycodeFragment) {
		owner = verifycodeFragment;
	}

	/* Returns true when no task is running, cancelling a running one if possible. */
	public static boolean cancelRunningTask(final BaseTask task) {
		// A null or finished task returns true without cancelling; a running task returns true if
		// cancel succeeds or it is already cancelled, and false otherwise.
		return (task == null || task.getStatus() == AsyncTask.Status.FINISHED || task
				.cancel(true)) || task.isCancelled();
	}

	BindAccountTask bindTask;
	VerifyCodeTask2 verifyTask;
}
