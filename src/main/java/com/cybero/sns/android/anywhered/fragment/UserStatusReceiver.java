/*
 * Restarts the user detail task with the fragment's load callback when notified, skipping it while
 * personData is null.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UserStatusReceiver extends BroadcastReceiver {

	final PersonCenterFragment fragment;

	UserStatusReceiver(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (fragment.personData != null) {
			// loadUserDetail cancels any running detail task first and updates lastRequestTime.
			fragment.personData.loadUserDetail(fragment.loadCallback);
		}
	}

}
