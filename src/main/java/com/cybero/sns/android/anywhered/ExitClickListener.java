/*
 * On a tap of the exit row, records an analytics event and shows a confirmation dialog asking
 * whether to leave the app.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

import com.easemob.chatchange.widget.CustomDialog.Builder;
import com.umeng.analytics.MobclickAgent;

final class ExitClickListener implements View.OnClickListener {
	final SystemSettingActivity activity;

	ExitClickListener(SystemSettingActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.getAnywheredApp();
		MobclickAgent.onEvent(activity,
				"settingactivity_exit_bt_click",
				Anywhered.MCHANNEL);
		// One ExitConfirmListener serves both buttons and tells them apart by the button constant
		// passed to its onClick.
		ExitConfirmListener confirmListener = new ExitConfirmListener(this);
		Builder builder = new Builder(activity);
		builder.setMessage("你是否要退出陪伴？");
		builder.setTitle("陪伴");
		builder.setPositiveButton("确认", confirmListener);
		builder.setNegativeButton("取消", confirmListener);
		builder.create().show();
	}
}
