/*
 * Records an analytics event for the blacklist row, then opens the blocked-users list with
 * startActivity, so no result comes back to the settings screen.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class BlacklistClickListener implements View.OnClickListener {
	final SystemSettingActivity activity;

	BlacklistClickListener(SystemSettingActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.getAnywheredApp();
		MobclickAgent.onEvent(activity,
				"settingactivity_blacklistset_bt_click",
				Anywhered.MCHANNEL);
		Intent localIntent = new Intent(activity,
				BlackUsersListActivity.class);
		activity.startActivity(localIntent);
	}
}
