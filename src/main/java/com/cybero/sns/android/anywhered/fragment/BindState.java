/*
 * Keeps the request state for the bind fragment: the account and bindType of the pending code
 * request and the running tasks, so each new request first cancels the previous one. cancelTask is
 * shared with the confirm listeners, and sendSmsCode reports back through the owner's
 * userDataCallback.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.RegisterTimeTask;
import com.cybero.sns.android.anywhered.tasks.UnbindAccountTask;
import com.cybero.sns.android.anywhered.tasks.UnbindWeiboTask;
import com.cybero.sns.android.anywhered.tasks.VerifyCodeTask;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserData;

/**
 * Holds the bind and unbind tasks of BindAccountFragment and the account
 * currently being verified.
 */
public final class BindState {
	public Activity activity;
	final BindAccountFragment owner;

	public UserData userData;
	public Anywhered app;

	public String account;
	public int bindType;
	public UnbindWeiboTask bindWeiboTask;
	public RegisterTimeTask weiboTask;
	public VerifyCodeTask smsTask;
	public UnbindAccountTask bindPhoneTask;

	public BindState(BindAccountFragment owner, Activity activity) {
		this.owner = owner;
		// Starts at 1 until a hint click sets 3 or 4.
		bindType = 1;
		this.activity = activity;
		// Requires the application object to be an Anywhered, else the cast throws.
		app = (Anywhered) this.activity.getApplication();
		userData = PreferenceCacheHelper.getUserData(activity);
	}

	/**
	 * Returns false if the task is still running and could not be cancelled.
	 */
	public static boolean cancelTask(BaseTask task) {
		boolean cancelSuccess = true;
		// A null or finished task counts as cancelled and yields true.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			if (BindAccountFragment.debug)
				Log.d("ModifyUserBindWeiboFragment",
						"request already running attempting to cancel: ");
			// Fails only if cancel(true) returns false and the task is not already cancelled.
			if (!task.cancel(true) && !task.isCancelled()) {
				if (BindAccountFragment.debug)
					Log.d("ModifyUserBindWeiboFragment",
							"Unable to cancel task.");
				cancelSuccess = false;
			}
		}
		return cancelSuccess;
	}

	public final void sendSmsCode() {
		// A task that cannot be stopped leaves smsTask as it is and only shows a wait message.
		if (!cancelTask(smsTask)) {
			Toast.makeText(owner.getActivity(), "正在执行上一次请求，请稍等！",
					Toast.LENGTH_SHORT).show();
		} else {
			smsTask = new VerifyCodeTask(owner.getActivity(),
					owner.userDataCallback, account, 5);
			smsTask.executeParallel(new Void[0]);
		}
	}
}
