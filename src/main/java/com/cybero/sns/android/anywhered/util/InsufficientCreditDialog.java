package com.cybero.sns.android.anywhered.util;

import android.app.AlertDialog;
import android.os.Build;
import android.view.WindowManager;

/**
 * 通话结束后积分不足的提示框，由电话状态广播弹出
 */
final class InsufficientCreditDialog {

	/** 弹出此框的广播 */
	final CallAndChatReceiver receiver;

	InsufficientCreditDialog(CallAndChatReceiver receiver) {
		this.receiver = receiver;
	}

	final void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(receiver.context);
		builder.setTitle("注意");
		builder.setMessage("你当前积分不足，通话已结束，赶紧去充值积分吧");
		builder.setPositiveButton("充值", new RechargeListener(this));
		builder.setNegativeButton("取消", new CancelClickListener2(this));
		AlertDialog dialog = builder.create();
		// 广播的 context 不是 Activity，以悬浮窗弹出
		dialog.getWindow().setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
	}
}
