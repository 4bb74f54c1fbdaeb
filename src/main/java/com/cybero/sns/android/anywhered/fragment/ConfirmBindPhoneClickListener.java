/*
 * Runs when the phone or email unbind is confirmed. After making sure no earlier unbind task is
 * still running, it picks the bind id from the cached phones or emails by bindStatus and starts an
 * UnbindAccountTask, whose result returns through userDataCallback.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.UnbindAccountTask;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

/**
 * 邮箱与手机解绑回调
 */
final class ConfirmBindPhoneClickListener implements DialogInterface.OnClickListener {
	final BindAccountFragment owner;

	ConfirmBindPhoneClickListener(BindAccountFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		BindState state = owner.userDetailLoader;
		Integer bindStatus = owner.bindStatus;
		if (!BindState.cancelTask(state.bindPhoneTask)) {
			if (BindAccountFragment.debug)
				Log.d("ModifyUserBindWeiboFragment",
						"can not cancle mUserDetailTask");
			Toast.makeText(state.activity, "正在执行上一次请求，请稍等！",
					Toast.LENGTH_SHORT).show();
		} else {
			int bindId;
			if (bindStatus.intValue() == 1) {
				// Index 1 holds the id as text; for example, cached phones {"p","17",null} give
				// bindId 17.
				bindId = Integer.parseInt(PreferenceCacheHelper
						.getPhones(state.owner.getActivity())[1]);
			} else if (bindStatus.intValue() == 2) {
				bindId = Integer.parseInt(PreferenceCacheHelper
						.getEmails(state.owner.getActivity())[1]);
			} else {
				// Any other bindStatus maps to -1, which shows an empty-bind-number message
				// instead of sending a request.
				bindId = -1;
			}
			if (bindId != -1) {
				state.bindPhoneTask = new UnbindAccountTask(state.activity,
						bindId, state.owner.userDataCallback);
				state.bindPhoneTask.executeParallel(new Void[0]);
			} else {
				Toast.makeText(state.owner.getActivity(), "绑定号为空",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
