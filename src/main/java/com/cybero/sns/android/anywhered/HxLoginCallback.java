/*
 * Handles the result of a chat-service login started from RegistSelectBySexActivity. Errors, and
 * the elapsed time in debug mode, are shown by runnables posted to the UI thread. On success it
 * stores the cached credentials, loads local groups and conversations, then updates the nickname.
 * A loading failure posts a logout runnable and skips the nickname update.
 */
package com.cybero.sns.android.anywhered;

import android.util.Log;

import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserData;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

/**
 * 
 * 环信登录回调处理
 *
 */
final class HxLoginCallback implements EMCallBack {
	final RegistSelectBySexActivity activity;
	/**
	 * Subtracted from System.currentTimeMillis() in onSuccess, so the caller must take it from
	 * that same clock.
	 */
	private final long startTime;
	HxLoginCallback(RegistSelectBySexActivity activity, long startTime) {
		this.activity = activity;
		this.startTime = startTime;
	}
	@Override
	public void onError(int code, final String message) {
		activity.runOnUiThread(new LoginErrorToast(this, message));
	}
	@Override
	public void onProgress(int progress, String status) {}
	@Override
	public void onSuccess() {
		if (RegistSelectBySexActivity.debug) {
			long timeSpend = System.currentTimeMillis() - startTime;
			System.out.println("su1" + (timeSpend) + "ms");
			activity.runOnUiThread(new LoginSuccessToast(this, timeSpend));
		}
		
		String[] userInfo = PreferenceCacheHelper.getAccountInfo(activity);
		UserData userData = PreferenceCacheHelper.getUserData(activity);
		String nick = userData.getName();
		// Only entries 0 and 2 of the cached account array are used, so it needs at least three
		// elements.
		Anywhered.getHxInstance().setHxUserName(userInfo[0]);
		Anywhered.getHxInstance().setHxPassword(userInfo[2]);
		// ** 第一次登录或者之前logout后，加载所有本地群和回话
		try {
			EMGroupManager.getInstance().loadAllGroups();
			EMChatManager.getInstance().loadAllConversations();
			
		} catch (Exception e) {
			e.printStackTrace();
			activity.runOnUiThread(new LoginLogoutRunnable(this));
			return;
		}
		boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(
				nick);
		// A failed nickname update is only logged; the login itself is kept.
		if (!updatenick) {
			Log.e("LoginActivity", "update current user nick fail");
		}
	}
}
