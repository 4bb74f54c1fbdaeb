/*
 * Opens the option chooser for the add-friend setting when its row is tapped, logging an analytics
 * click event first and preselecting the option that matches the stored setting.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class AddFriendSettingClickListener implements View.OnClickListener {
	final SystemSettingActivity activity;

	AddFriendSettingClickListener(SystemSettingActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.getAnywheredApp();
		MobclickAgent.onEvent(activity,
				"settingactivity_addfriendset_bt_click",
				Anywhered.MCHANNEL);
		Intent localIntent = new Intent(activity,
				OptionChooserActivity.class);
		String[] arrayOfString = { "允许任何人加我为好友", "需要验证才能加我为好友" };
		localIntent.putExtra(OptionChooserActivity.titleKey, "添加好友设置");
		localIntent.putExtra(OptionChooserActivity.optionsKey,
				arrayOfString);
		int i = 0;
		// Index 1 (verification required) is chosen only when getFrdType() equals Short 1; null, 0
		// or any other value leaves index 0, which allows anyone.
		if (Short.valueOf("1").equals(activity.settingData.getFrdType())) {
			i = 1;
		}
		localIntent.putExtra(OptionChooserActivity.selectedIndexKey, i);
		activity.startActivityForResult(localIntent, 2);
	}
}
