/*
 * Marks the fragment's user data as not loaded and asks the fragment to refresh when the broadcast
 * arrives.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ClearRefreshFlagReceiver extends BroadcastReceiver {

	final PersonCenterFragment fragment;

	ClearRefreshFlagReceiver(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The flag is cleared before refreshData runs, so it is already false during that call.
		fragment.userLoaded = false;
		fragment.refreshData();
	}

}
