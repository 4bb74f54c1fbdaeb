/*
 * Each run sets SlidingFragmentActivity.badgeCount to zero. Only when CommonUtil reports a network
 * connection does it also send an in-process local broadcast with a login action for receivers in
 * the app.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;

final class LoginBroadcastRunnable implements Runnable {
	final StartMyselfReceiver receiver;

	LoginBroadcastRunnable(StartMyselfReceiver startReceiver) {
		receiver = startReceiver;
	}

	public final void run() {
		if (CommonUtil.isNetworkConnected(receiver.context)) {
			SlidingFragmentActivity.badgeCount = 0;
			LocalBroadcastManager.getInstance(receiver.context).sendBroadcast(
					new Intent("com.qualera.peibanINTENT_ACTION_LOGIN_TOOM"));
		} else {
			SlidingFragmentActivity.badgeCount = 0;
		}
	}
}
