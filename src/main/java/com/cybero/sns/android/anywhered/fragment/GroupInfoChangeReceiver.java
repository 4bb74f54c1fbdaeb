/*
 * Local broadcast receiver held by GroupListFragment for the group-info-changed action; each
 * intent it receives reloads the group list through refresh().
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class GroupInfoChangeReceiver extends BroadcastReceiver {
	final GroupListFragment fragment;
	/**
	 * 修改群资料广播
	 * */
	GroupInfoChangeReceiver(GroupListFragment paramGroupListFragment) {
		fragment = paramGroupListFragment;
	}

	@Override
	public final void onReceive(Context paramContext, Intent paramIntent) {
		// 刷新我的群组列表
		fragment.refresh();
	}
}
