/*
 * Starts profile edit requests for the edit activity, replacing an unfinished earlier
 * ModifyUserInfoTask only if that task can be cancelled; otherwise the user gets a wait toast and
 * no new request is made.
 */
package com.cybero.sns.android.anywhered;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

public final class ModifyUserInfoController {

	final ModifyUserNickAndSignActivity activity;
	public ModifyUserInfoTask task;
	public ModifyUserNickAndSignActivity context;

	public ModifyUserInfoController(final ModifyUserNickAndSignActivity activity, final ModifyUserNickAndSignActivity context) {
		this.activity = activity;
		this.context = context;
	}

	public final void startModify(String content, int type) {
		boolean isRequest = true;
		// A null or finished task needs no handling; a pending or running one is cancelled with
		// interruption first.
		if ((task != null) && task.getStatus() != AsyncTask.Status.FINISHED) {
			if (ModifyUserNickAndSignActivity.debug) {
				Log.d("ModifyUserNameActivity", "request already running attempting to cancel: ");
			}
			boolean cansel = task.cancel(true);
			// The new request is refused only when cancel fails and the task is not already
			// cancelled, so a task that did accept cancellation is simply replaced.
			if (!cansel && !task.isCancelled()) {
				if (ModifyUserNickAndSignActivity.debug) {
					Log.d("ModifyUserNameActivity", "Unable to cancel task.");
				}
				isRequest = false;
			}
		}
		if (!isRequest) {
			if (ModifyUserNickAndSignActivity.debug) {
				Log.d("ModifyUserNameActivity", "can not cancle mUserDetailTask");
			}
			Toast.makeText(context, "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
		} else {
			// The type code is passed through unchanged and picks which field the task edits, e.g.
			// 1 for the signature and 2 for a friend's remark name.
			task = new ModifyUserInfoTask(activity, context, content, type);
			task.executeParallel(new Void[0]);
		}
	}

}
