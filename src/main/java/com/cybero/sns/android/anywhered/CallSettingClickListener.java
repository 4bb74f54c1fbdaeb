/*
 * Opens the option chooser for the call setting, preselecting on (index 0) or off (index 1) from
 * the stored switch value; the choice returns under request code 3.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.view.View;

final class CallSettingClickListener implements View.OnClickListener {
	final SystemSettingActivity activity;

	CallSettingClickListener(SystemSettingActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		Intent localIntent = new Intent(activity,
				OptionChooserActivity.class);
		String[] arrayOfString = { "打开（允许别人给你打电话）", "关闭（不允许别人给你打电话）" };
		localIntent.putExtra(OptionChooserActivity.titleKey, "电话设置");
		localIntent.putExtra(OptionChooserActivity.optionsKey,
				arrayOfString);
		// An unset value preselects off; otherwise only Integer 1 maps to on, so 0 or 2 also
		// preselect off.
		if (activity.settingData.getSwitchCall() == null) {
			localIntent.putExtra(OptionChooserActivity.selectedIndexKey, 1);
		} else {
			int i = 0;
			if (!Integer.valueOf("1").equals(activity.settingData.getSwitchCall())) {
				i = 1;
			}

			localIntent.putExtra(OptionChooserActivity.selectedIndexKey, i);
		}
		activity.startActivityForResult(localIntent, 3);
	}
}
