/*
 * Local broadcast receiver that GroupListFragment2 registers for its group-info change action;
 * every broadcast it gets triggers a full refresh of the list.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class  GroupListChangeReceiver extends BroadcastReceiver{	
	private final GroupListFragment2 fragment;
	GroupListChangeReceiver(GroupListFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {		
		fragment.refresh();
	}

}
