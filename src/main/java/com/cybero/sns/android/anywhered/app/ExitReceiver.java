/*
 * Broadcast receiver that shows the unofficial-version dialog over the given activity for any
 * intent it gets, without reading the intent's action or extras.
 */
package com.cybero.sns.android.anywhered.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybero.sns.android.anywhered.util.DialogUtils;

final class ExitReceiver extends BroadcastReceiver {
	final SlidingFragmentActivity activity;
	ExitReceiver(SlidingFragmentActivity frameActivity) {
		activity = frameActivity;
	}
	@Override
	public final void onReceive(final Context context, final Intent intent) {
    	DialogUtils.showUnofficialVersionDialog(activity);
	}// onReceive
}
