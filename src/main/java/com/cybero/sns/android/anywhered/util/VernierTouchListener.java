/*
 * A touch handler for the index bar. On the first touch it records the view's measured height. On
 * down it sets a focus background; on up it clears the background and calls onRelease. It passes
 * every event except up to the gesture detector. While no letter listener is set it does nothing
 * except record the height, and returns false.
 */
package com.cybero.sns.android.anywhered.util;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.R;

final class VernierTouchListener implements View.OnTouchListener {
	
	/** 索引条 */
	final VernierTextView textView;
	
	VernierTouchListener(VernierTextView tv){
		this.textView = tv;		
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		boolean dealed = false;
		// The height is read lazily on the first touch, since a view's measured height is known
		// only after layout.
		if(textView.height == 0) textView.height = v.getMeasuredHeight();
		if(textView.listener != null){
			if(event.getAction() == MotionEvent.ACTION_UP){
				textView.listener.onRelease();	
				// 0x00ffffff has an alpha of zero, so the background becomes fully transparent.
				textView.setBackgroundColor(0x00ffffff);
				// Release counts as handled and is kept away from the gesture detector.
				dealed = true;
			}
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				textView.setBackgroundResource(R.drawable.bg_bar_focus);
				if(AppConfig.debug) Log.d("VernierTextView", "=="+"游标位置信息     相应事件y轴="+(int)event.getY());
			}
			// Down and move events reach the detector, which drives VernierGestureListener to
			// update the letter.
			if(!dealed) dealed = textView.gestureDetector.onTouchEvent(event);
		}
		return dealed;
	}
}
