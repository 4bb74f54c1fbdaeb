package com.cybero.sns.android.anywhered.util;

import android.app.AlertDialog;
import android.os.Build;
import android.view.WindowManager;

/** Shown over any screen after a call the user's points did not cover: recharge or cancel. */
final class InsufficientCreditDialog {
	final CallAndChatReceiver receiver;
	private final AlertDialog dialog;

	InsufficientCreditDialog(CallAndChatReceiver receiver) {
		this.receiver = receiver;
		AlertDialog.Builder builder = new AlertDialog.Builder(receiver.context);
		builder.setTitle("注意");
		builder.setMessage("您的积分不足，通话已中断，请充值后再来跟美女帅哥电话聊天哦！");
		builder.setPositiveButton("充值", new RechargeListener(this));
		builder.setNegativeButton("取消", new CancelClickListener2(this));
		dialog = builder.create();
		// a receiver has no window of its own: the dialog goes above the other apps
		dialog.getWindow().setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
	}

	void show() {
		dialog.show();
	}
}
