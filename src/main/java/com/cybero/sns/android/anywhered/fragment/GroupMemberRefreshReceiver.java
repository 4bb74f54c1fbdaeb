/*
 * Local broadcast receiver registered by GroupMemberFragment for its refresh action; each
 * broadcast reloads the group's basic info through the fragment's refresh.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class  GroupMemberRefreshReceiver extends BroadcastReceiver{	
	private final GroupMemberFragment fragment;

	GroupMemberRefreshReceiver( GroupMemberFragment fragment) {
		super();
		this. fragment =  fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.refresh();
	}

}
