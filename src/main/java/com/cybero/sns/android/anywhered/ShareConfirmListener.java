package com.cybero.sns.android.anywhered;

import android.view.View;

/**
 * 分享输入“完成”：收起键盘和表情面板
 */
final class ShareConfirmListener implements View.OnClickListener {
	final ShareActivity activity;

	ShareConfirmListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareFragment.toggleKeyboard(false);
		activity.contentFrame.setVisibility(View.GONE);
		activity.selectLayout.setVisibility(View.GONE);
	}
}
