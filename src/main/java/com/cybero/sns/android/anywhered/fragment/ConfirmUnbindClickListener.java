/*
 * Runs when the third-party unbind is confirmed, cancelling any earlier unbind task and starting
 * an UnbindWeiboTask for the account named in syncMode.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.UnbindWeiboTask;

/**
 * 
 * 
 *         Confirms unbinding the third-party account chosen in syncMode
 */
final class ConfirmUnbindClickListener implements DialogInterface.OnClickListener {
	final BindAccountFragment owner;

	ConfirmUnbindClickListener(BindAccountFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		BindState state = owner.userDetailLoader;
		// Read at click time, so it holds the value the bind click listener set just before
		// showing the dialog.
		String syncMode = owner.syncMode;
		if (!BindState.cancelTask(state.bindWeiboTask)) {
			if (BindAccountFragment.debug)
				Log.d("ModifyUserBindWeiboFragment",
						"can not cancle mUserDetailTask");
			Toast.makeText(state.activity, "正在执行上一次请求，请稍等！",
					Toast.LENGTH_SHORT).show();
		} else {
			state.bindWeiboTask = new UnbindWeiboTask(syncMode,
					state.activity, state.owner.userDataCallback);
			state.bindWeiboTask.executeParallel(new Void[0]);
		}
	}
}
