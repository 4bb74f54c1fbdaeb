/*
 * Two-button dialog callback from the settings result flow: the first button does nothing, and the
 * second opens the membership screen with the cached user id as orderFromUser and orderOrigin 4.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;

import com.cybero.sns.android.anywhered.util.ButtonCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

/**
 * 打开会员页面 监听。
 * 
 */
final class OpenMembershipListener implements ButtonCallback {
	final SystemSettingResultListener owner;

	OpenMembershipListener(SystemSettingResultListener r) {
		owner = r;
	}

	@Override
	public final void onButton1Clicked() {
	}

	@Override
	public final void onButton2Clicked() {
		Intent intent = new Intent(owner.activity, MemberShipActivity.class);
		intent.putExtra("orderFromUser",
				PreferenceCacheHelper.getUserId(owner.activity));
		intent.putExtra("orderOrigin", 4);
		owner.activity.startActivity(intent);
	}

}
