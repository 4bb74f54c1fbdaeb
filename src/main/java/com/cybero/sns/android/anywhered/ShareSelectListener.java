package com.cybero.sns.android.anywhered;

import android.view.View;

import com.qualera.peiban.R;

/**
 * 分享输入：在表情面板和键盘之间切换
 */
final class ShareSelectListener implements View.OnClickListener {
	final ShareActivity activity;

	ShareSelectListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.contentFrame.getVisibility() == View.VISIBLE) {
			activity.contentFrame.setVisibility(View.GONE);
			activity.selectButton.setImageResource(R.drawable.faceinput_selector);
			activity.shareFragment.toggleKeyboard(true);
		} else {
			activity.shareFragment.toggleKeyboard(false);
			activity.contentFrame.setVisibility(View.VISIBLE);
			activity.selectButton.setImageResource(R.drawable.expression_keyboard);
		}
	}
}
