package com.cybero.sns.android.anywhered.app;

import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.easemob.EMError;
import com.easemob.chatchange.activity.ChatAllHistoryFragment;

/**
 * 聊天服务器断开时提示：帐号被移除、在别处登录，或连接断开（聊天列表上显示提示条）。
 */
final class AccountStatusToast implements Runnable {
	final ConnectionListener listener;
	private final int error;

	AccountStatusToast(ConnectionListener connectionListener, int error) {
		listener = connectionListener;
		this.error = error;
	}

	@Override
	public final void run() {
		SlidingFragmentActivity activity = listener.activity;
		String text;
		if (error == EMError.USER_REMOVED) {
			activity.accountRemoved = true;
			text = "帐号已被移除";
		} else if (error == EMError.CONNECTION_CONFLICT) {
			activity.isConflict = true;
			text = "帐号已在其他设备登录";
		} else {
			text = activity.getString(CommonUtil.isNetworkConnected(activity) ? R.string.im_connection_lost
					: R.string.im_connect_failed);
			ChatAllHistoryFragment chat = activity.chatHistoryFragment;
			if (chat != null && chat.errorItem != null) {
				chat.errorText.setText(text);
				chat.errorItem.setVisibility(View.VISIBLE);
			}
		}
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
