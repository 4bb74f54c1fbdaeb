/*
 * Local broadcast receiver held by GroupListFragment, which registers it for the dissolve-group
 * action; any intent it receives reloads the list through refresh().
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DropGroupReceiver extends BroadcastReceiver{
	final GroupListFragment fragment;
	/**
	 * 解散该群通广播
	 * */
	DropGroupReceiver(GroupListFragment paramGroupListFragment) {
		fragment = paramGroupListFragment;
	}

	@Override
	public final void onReceive(Context paramContext, Intent paramIntent) {
		// 刷新我的群列表
		fragment.refresh();
	}
}
