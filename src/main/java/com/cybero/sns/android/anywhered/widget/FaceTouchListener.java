/*
 * When a cell is first touched, passes its FaceTag to the adapter's ItemBinder. Returning false
 * leaves the event unconsumed, so the view's own touch handling still runs.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.MotionEvent;
import android.view.View;

final class FaceTouchListener implements View.OnTouchListener {
	final FaceGridAdapter adapter;

	FaceTouchListener(FaceGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			adapter.listener.bindItem((FaceTag) v.getTag());
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
		}
		return false;
	}
}
