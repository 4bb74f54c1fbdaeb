package com.cybero.sns.android.anywhered;

import android.view.View;

import com.qualera.peiban.R;

/**
 * 点击输入区以外：收起表情面板
 */
final class ShareCancelListener implements View.OnClickListener {
	final ShareActivity activity;

	ShareCancelListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.contentFrame.setVisibility(View.GONE);
		activity.selectButton.setImageResource(R.drawable.faceinput_selector);
	}
}
