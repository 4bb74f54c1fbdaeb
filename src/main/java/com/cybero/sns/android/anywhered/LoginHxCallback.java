/*
 * Handles the outcome of a chat-service login. On failure, it posts an error runnable to the login
 * activity's UI thread. On success, it stores the chat user name (the cached user id) and the
 * password (the third credentials entry), loads all groups and conversations, and then sets the
 * current user's nickname.
 */
package com.cybero.sns.android.anywhered;

import android.util.Log;

import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

final class LoginHxCallback implements EMCallBack {
	final LoginResultCallback callback;
	private final long startTime;
	/**
	 * Only index 2 is read, so the array must hold at least three entries.
	 */
	private final String[] credentials;
	private final String nickname;
	
	LoginHxCallback(final LoginResultCallback callback, final long startTime, final String[] credentials, final String nickname) {
		this.callback = callback;
		this.startTime = startTime;
		this.credentials = credentials;
		this.nickname = nickname;
	}

	@Override
	public final void onError(final int code, final String message) {
		// The error code is dropped; only the message reaches the runnable.
		callback.activity.runOnUiThread(new ShowLoginErrorRunnable(this, message));
	}

	@Override
	public final void onProgress(final int arg0, final String arg1) {
	}

	@Override
	public final void onSuccess() {
		if (LoginActivity.DEBUG) {
			long costTime = System.currentTimeMillis() - startTime;
	        System.out.println("su1" + costTime + "ms");
			callback.activity.runOnUiThread(new ShowLoginSuccessRunnable(this, costTime));
		}
		Anywhered.refreshTop = 0;
        // The chat user name is the cached user id turned into a string.
        Anywhered.getHxInstance().setHxUserName(PreferenceCacheHelper.getUserData(callback.activity).getId() + "");
        Anywhered.getHxInstance().setHxPassword(credentials[2]);
        if (LoginActivity.DEBUG) {
            long costTime = System.currentTimeMillis() - startTime;
            System.out.println("su1" + costTime + "ms");
        }
        // If loading fails, the session is logged out on the UI thread, and the return skips the
        // nickname update.
        try {
        	EMGroupManager.getInstance().loadAllGroups();
        	EMChatManager.getInstance().loadAllConversations();
        } catch (final Exception e) {
            e.printStackTrace();
            callback.activity.runOnUiThread(new LogoutOnErrorRunnable(this));
            return;
        }
	        // 更新当前用户的nickname
	        boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(nickname);
	        // A failed nickname update is only logged and does not undo the login.
	        if (!updatenick) {
	            Log.e("LoginActivity", "update current user nick fail");
	        }
	}

}
