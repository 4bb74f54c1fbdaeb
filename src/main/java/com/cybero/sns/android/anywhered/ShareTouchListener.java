/*
 * When the finger lifts (ACTION_UP) on the attached view, closes the share panel and restores
 * scrolling and the expand icon; the overlay is left as is.
 */
package com.cybero.sns.android.anywhered;

import android.view.MotionEvent;
import android.view.View;

/**
 * 
 * 分享收缩后关闭
 *
 */
final class ShareTouchListener implements View.OnTouchListener{
	final ShareActivity activity;
	ShareTouchListener(ShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.scrollController.setScrollEnabled(true);
			activity.shareLayout.setVisibility(View.GONE);
			activity.toggleIcon.setImageResource(R.drawable.btn_expand);
		}
		// Returning true consumes every touch event, including down and move, so the view's own
		// handling never sees them.
		return true;
	}
}
