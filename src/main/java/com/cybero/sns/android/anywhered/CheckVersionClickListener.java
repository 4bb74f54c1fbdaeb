/*
 * Logs an analytics event for the version-check row, then calls the settings activity's
 * checkUpdate.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class CheckVersionClickListener implements View.OnClickListener {
	final SystemSettingActivity activity;

	CheckVersionClickListener(SystemSettingActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.getAnywheredApp();
		MobclickAgent.onEvent(activity,
				"settingactivity_checkverset_bt_click",
				Anywhered.MCHANNEL);
		activity.checkUpdate();
	}
}
