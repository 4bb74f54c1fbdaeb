/*
 * Opens OptionChooserActivity so the user can pick the anti-harassment level, passing two option
 * labels, a description for each, a title and the current choice, and waits for the result under
 * request code 2.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.view.View;

final class AntiHarassOptionListener implements View.OnClickListener {

	final PushSetupActivity activity;

	AntiHarassOptionListener(final PushSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// 调用选项卡
		String options[] = { "一级设置", "二级设置" };
		String options2[] = { "允许接收所有人的所有消息", "只允许接收会员消息和非会员的前三句" };
		Intent intent = new Intent(activity, OptionChooserActivity.class);
		intent.putExtra(OptionChooserActivity.optionsKey, options);
		intent.putExtra(OptionChooserActivity.options2Key, options2);
		intent.putExtra(OptionChooserActivity.titleKey, "防骚扰设置");
		// recvMsgLevel counts from 1 while the chooser index counts from 0, so level 1 preselects
		// index 0 and level 2 preselects index 1.
		intent.putExtra(OptionChooserActivity.selectedIndexKey,
				activity.recvMsgLevel - 1);
		activity.startActivityForResult(intent, 2);
	}
}
