/*
 * Updates only the displayed name on each broadcast by calling the fragment's refreshName; no data
 * is reloaded here.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {

	final PersonCenterFragment fragment;

	RefreshReceiver(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.refreshName();
	}
}
