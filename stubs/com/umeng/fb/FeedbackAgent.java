// Stand-in for the Umeng feedback SDK (not available here): keeps the user info for the process; there is no feedback screen to open.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {
	private static UserInfo userInfo;

	public FeedbackAgent(Context context) {
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo info) {
		userInfo = info;
	}

	public void startFeedbackActivity() {
		Log.i("FeedbackAgent", "feedback is not available; remark " + (userInfo == null ? null : userInfo.getRemark()));
	}
}
