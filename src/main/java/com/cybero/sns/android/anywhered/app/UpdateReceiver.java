/*
 * Broadcast receiver that calls the activity's onNewMessage for every intent it receives, ignoring
 * both the intent's contents and the context argument.
 */
package com.cybero.sns.android.anywhered.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UpdateReceiver extends BroadcastReceiver {
	final SlidingFragmentActivity activity;
	UpdateReceiver(SlidingFragmentActivity frameActivity) {
		activity=frameActivity;
	}
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		activity.onNewMessage();
	}// onReceive
}
