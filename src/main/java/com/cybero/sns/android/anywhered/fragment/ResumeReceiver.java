/*
 * Marks status data as not loaded, refreshes the fragment, then calls its onResume directly.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ResumeReceiver extends BroadcastReceiver {

	final PersonCenterFragment fragment;

	ResumeReceiver(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Cleared before refreshData, so the flag is already false during that call and the later
		// onResume.
		fragment.statusLoaded = false;
		fragment.refreshData();
		fragment.onResume();
	}

}
