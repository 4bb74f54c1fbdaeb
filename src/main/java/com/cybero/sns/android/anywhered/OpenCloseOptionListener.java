/*
 * Opens OptionChooserActivity to switch push notifications on or off, preselecting the current
 * state, and waits for the result under request code 1.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.view.View;

final class OpenCloseOptionListener implements View.OnClickListener {

	final PushSetupActivity activity;

	OpenCloseOptionListener(final PushSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// 调用选项卡
		String options[] = { "打开", "关闭" };
		Intent intent = new Intent(this.activity, OptionChooserActivity.class);
		intent.putExtra(OptionChooserActivity.optionsKey, options);
		intent.putExtra(OptionChooserActivity.titleKey, "推送开关设置");
		// A pushEnabled value of 1 preselects index 0, "open"; any other value preselects index 1,
		// "close".
		intent.putExtra(OptionChooserActivity.selectedIndexKey,
				this.activity.pushEnabled == 1 ? 0 : 1);
		this.activity.startActivityForResult(intent, 1);
	}
}
