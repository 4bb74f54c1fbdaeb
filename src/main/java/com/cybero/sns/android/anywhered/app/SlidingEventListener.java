package com.cybero.sns.android.anywhered.app;

import android.view.MotionEvent;

import com.cybero.sns.android.anywhered.widget.FaceSelectListener;

/**
 * 主界面的触摸与表情选择事件，碎片通过 SlidingFragmentActivity.addTouchListener 登记。
 */
public interface SlidingEventListener extends FaceSelectListener {
	void onMenuItemClick(int item);

	void onTouchEvent(MotionEvent event);
}
