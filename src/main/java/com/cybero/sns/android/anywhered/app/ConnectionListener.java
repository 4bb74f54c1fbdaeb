/*
 * Reacts to IM connection changes for a SlidingFragmentActivity. On connect, it starts a
 * background thread that tells the SDK helper to begin receiving events, and it loads the
 * blacklist if that is not yet synced. On disconnect, it posts an account status toast carrying
 * the error code to the UI thread.
 */
package com.cybero.sns.android.anywhered.app;

import com.cybero.sns.android.anywhered.R;
import com.easemob.EMConnectionListener;
import com.easemob.applib.controller.HXSDKHelper;

public final class ConnectionListener implements EMConnectionListener {
	final SlidingFragmentActivity activity;
	public ConnectionListener(final SlidingFragmentActivity frameActivity) {
		activity = frameActivity;
	}
	/**
	 * 连接到服务器
	 */
	@Override
	public final void onConnected() {
		new ReceiveEventsThread(this).start();
		if(!HXSDKHelper.getInstance().isBlackListSyncedWithServer()){			
			 SlidingFragmentActivity.loadBlackList();
		}
	}
	/**
	 * IM服务器断开
	 */
	@Override
	public final void onDisconnected(final int error) {
		activity.getResources().getString(R.string.im_connection_lost);
		activity.getResources().getString(R.string.im_connect_failed);
		activity.runOnUiThread(new AccountStatusToast(this,error));
	}// onDisconnected
}
