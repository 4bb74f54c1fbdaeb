package com.cybero.sns.android.anywhered.app;

import android.view.KeyEvent;

/**
 * 主界面的按键监听，碎片通过 SlidingFragmentActivity.addKeyDownListener 登记。
 */
public interface KeyDownListener {
	void onKeyDownEvent(int keyCode, KeyEvent event);
}
