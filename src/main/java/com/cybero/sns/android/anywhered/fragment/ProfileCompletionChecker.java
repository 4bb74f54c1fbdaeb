package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

final class ProfileCompletionChecker {

	final AddFriendMenuFragment owner;
	int userId;
	private MyDetailTask task;

	ProfileCompletionChecker(AddFriendMenuFragment owner) {
		this.owner = owner;
		this.userId = PreferenceCacheHelper.getUserId(owner.getActivity());
	}

	/**
	 * 按公司(2)/学校(3)找人前先取回自己的资料(公司、学校),取回后再打开搜索
	 */
	void startAddFriend(int addFriendByType) {
		if (CommonUtil.cancelRunningTask(task)) {
			task = new MyDetailTask(owner, addFriendByType);
			task.executeParallel();
		}
	}
}
