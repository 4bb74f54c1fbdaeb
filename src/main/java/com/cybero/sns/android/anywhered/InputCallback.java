package com.cybero.sns.android.anywhered;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸分享内容输入框时显示输入选择栏
 */
final class InputCallback implements View.OnTouchListener {
	final ShareActivity activity;

	InputCallback(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.prepareInput();
		}
		return false;
	}
}
