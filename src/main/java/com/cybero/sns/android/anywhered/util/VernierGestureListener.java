/*
 * Gesture callbacks for the index bar that update the current letter from the touch point on press
 * and on every scroll step. Every callback that returns a value returns false, so the detector
 * reports these events as not consumed. VernierTouchListener returns that result from its onTouch
 * for every event except release.
 */
package com.cybero.sns.android.anywhered.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class VernierGestureListener implements GestureDetector.OnGestureListener {
	
	/** 索引条 */
	final VernierTextView textView;
	
	VernierGestureListener(VernierTextView tv){
		this.textView = tv;		
	}

	/* (non-Javadoc)
	 * @see android.view.GestureDetector.OnGestureListener#onDown(android.view.MotionEvent)
	 */
	@Override
	public final boolean onDown(MotionEvent e) {
		// Updating on down selects a letter as soon as the finger lands, before any movement.
		VernierTextView.updateCurrentLetter(textView, e);
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// e2 is the latest move event, while e1 stays the first down, so the letter follows the
		// finger's current position.
		VernierTextView.updateCurrentLetter(textView, e2);
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent e) {
		
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
