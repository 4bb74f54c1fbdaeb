/*
 * Logs an analytics event for the push row and opens the push setup screen under request code 1,
 * so its result returns to the settings activity.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class PushSettingClickListener implements View.OnClickListener {
	final SystemSettingActivity activity;

	PushSettingClickListener(SystemSettingActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.getAnywheredApp();
		MobclickAgent.onEvent(activity,
				"settingactivity_pushset_bt_click",
				Anywhered.MCHANNEL);
		Intent localIntent = new Intent(activity, PushSetupActivity.class);
		activity.startActivityForResult(localIntent, 1);
	}
}
