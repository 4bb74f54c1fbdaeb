/*
 * Background thread whose run asks the SDK helper singleton to start delivering received events,
 * keeping that call off the caller's thread.
 */
package com.cybero.sns.android.anywhered.app;

import com.easemob.applib.controller.HXSDKHelper;

final class ReceiveEventsThread extends Thread {
	final ConnectionListener connectionListener;
	ReceiveEventsThread(final ConnectionListener conListener) {
		this.connectionListener=conListener;
	}
	@Override
	public final void run(){
		HXSDKHelper.getInstance().notifyForRecevingEvents();
	}// run
}
