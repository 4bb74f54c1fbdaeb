/*
 * On a tap of the clear-cache row, records the analytics click event and opens the local-cache
 * clearing screen with startActivity, so the settings activity gets no result back from it.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class ClearCacheClickListener implements View.OnClickListener {
	final SystemSettingActivity activity;

	ClearCacheClickListener(SystemSettingActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.getAnywheredApp();
		MobclickAgent.onEvent(activity,
				"settingactivity_clearcacheset_bt_click",
				Anywhered.MCHANNEL);
		Intent localIntent = new Intent(activity,
				ClearLocalCacheActivity.class);
		activity.startActivity(localIntent);
	}
}
