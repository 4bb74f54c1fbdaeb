/*
 * Background task that fetches the current user's detail through AnywhereClient's user API, using
 * the id from the AddFriendMenuFragment helper. It then passes the result and the separate
 * constructor userId to saveAndStartAddFriend.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.UserData;

final class MyDetailTask extends BaseTask{
	private Exception error;
	final AddFriendMenuFragment fragment;
	
	private int userId;

	public MyDetailTask(AddFriendMenuFragment paramAddFriendMenuFragment, int paramInt) {
		fragment = paramAddFriendMenuFragment;
		userId = paramInt;
	}

	private UserData loadUserDetail() {
		UserData userdata = null;
		try {
			BaseParam baseparam = new BaseParam();
			baseparam.setUserId(fragment.helper.userId);
			userdata = AnywhereClient.getInstance().getUserApi().myDetail(baseparam);
		} catch (Exception ex) {
			error = ex;
			ex.printStackTrace();
		}
		return userdata;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		return this.loadUserDetail();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		UserData val = (UserData) obj;
		fragment.saveAndStartAddFriend(val, userId);
	}
}
