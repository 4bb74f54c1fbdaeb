/*
 * Handles the login request result (code 22) on the login screen and ignores all other codes. On
 * success it starts the chat SDK login through LoginHxCallback. Without waiting for that login, it
 * shows a success toast, starts the friends task, opens the main sliding screen and finishes the
 * login activity. On failure it picks a dialog or toast from the server's error code. A missing
 * result or a missing error code shows a generic error toast built from the exception.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.NotificationsUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.UserData;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

final class LoginResultCallback extends TaskCallback {
	final LoginActivity activity;
	
	LoginResultCallback(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(final int code, final Object result, final Exception e) {
		switch(code) {
			case 22: {
		        BaseData baseData = (BaseData)result;
		        if (baseData != null) {
		        	// Results are compared ignoring letter case; a value that is neither success
		        	// nor failure does nothing.
		        	if ("success".equalsIgnoreCase(baseData.getResult())) {
		        		final long startTime = System.currentTimeMillis();
		        		final String[] accountInfo = PreferenceCacheHelper.getAccountInfo(activity);
		        		
		        		UserData self = PreferenceCacheHelper.getUserData(activity);
		        		final String userNick = self.getName();
		        		// The chat user name is the user id as a string, so id 42 gives "42". The
		        		// password is entry 2 of the stored account info.
		        		final String hxUserName = self.getId() + "";
		        		final String hxPassword = accountInfo[2];
		        		EMChat.getInstance().getAppkey();
		        		if (LoginActivity.DEBUG) {
		        			activity.runOnUiThread(new ShowLoginStartedRunnable(this));
		        		}
		                // login returns at once and LoginHxCallback reports the outcome later, so
		                // the steps below run whether or not the chat login succeeds.
		                EMChatManager.getInstance().login(hxUserName, hxPassword, new LoginHxCallback(this, startTime, accountInfo, userNick));
		                
		                if (LoginActivity.DEBUG) {
		                    long costTime = System.currentTimeMillis() - startTime;
		                    System.out.println("su0" + costTime+ "ms");
		                }

		                Anywhered app = (Anywhered)activity.getApplication();
		   
		                Toast.makeText(activity, activity.getString(R.string.login_success), Toast.LENGTH_SHORT).show();
		                app.startFriendsTask();
		                Intent intent = new Intent(activity, SlidingFragmentActivity.class);
		                
		                
		                // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing
		                // SlidingFragmentActivity in the task. finish then removes the login
		                // screen, so pressing back does not return to it.
		                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                activity.startActivity(intent);
		                activity.finish();
		            } else if ("failure".equalsIgnoreCase(baseData.getResult())) {
		            	if (baseData.getErrcode() != null) {
		            		// Example: errcode 301 offers re-entry or registration through
		            		// registerListener, and 302 offers re-entry or password recovery
		            		// through findPasswordListener. Any code not listed in this chain
		            		// shows nothing.
		            		if (Integer.valueOf(301).equals(baseData.getErrcode())) {
		                		DialogUtils.showConfirmDialog(activity, "注意", baseData.getDesc(), "重新输入", "注册新帐号", activity.registerListener);
		                	} else if (Integer.valueOf(302).equals(baseData.getErrcode())) {
		                		DialogUtils.showConfirmDialog(activity, "注意", baseData.getDesc(), "重新输入", "找回密码", activity.findPasswordListener);
		                	} else if (Integer.valueOf(501).equals(baseData.getErrcode())) {
		                		DialogUtils.showUnofficialVersionDialog(activity);
		                	} else if (Integer.valueOf(502).equals(baseData.getErrcode())) {
		                		// Falls back to a fixed message when the server gives no
		                		// description.
		                		Toast.makeText(activity, TextUtils.isEmpty(baseData.getDesc()) ? "无效用户" : baseData.getDesc(), Toast.LENGTH_SHORT).show();
		                	} else if (Integer.valueOf(504).equals(baseData.getErrcode())) {
		                		// 504 and 505 are handled the same way: the result's id is saved
		                		// as the declaration user id before the appeal dialog shows.
		                		PreferenceCacheHelper.saveDeclarationUserId(activity, baseData.getId());
		                		DialogUtils.showAppealDialog(activity, baseData.getDesc());
		                	} else if (Integer.valueOf(505).equals(baseData.getErrcode())) {
		                		PreferenceCacheHelper.saveDeclarationUserId(activity, baseData.getId());
			                	DialogUtils.showAppealDialog(activity, baseData.getDesc());
		                	}
		            	} else {
		            		NotificationsUtil.showErrorToast(activity, e);
		            	}
		            }
		        } else {
		        	NotificationsUtil.showErrorToast(activity, e);
		        }
	        }
		}
	}
}
