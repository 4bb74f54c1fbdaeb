/*
 * Gesture listener that drives HorizontialListView. Down and fling go to the list. A scroll adds
 * the finger's travel to the list's next x offset and requests layout. A confirmed tap finds the
 * child under the finger and reports it to the item click and item selected listeners.
 */
package com.cybero.sns.android.anywhered.widget;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

final class ListGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {
	
	final HorizontialListView list;
	
	ListGestureListener(HorizontialListView list) {
		this.list = list;
	}

	public boolean onDown(MotionEvent event) {
		return list.onDown();
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return list.onFling(velocityX);
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// nextX is updated under the list's lock, the same lock the data observer takes.
		synchronized (list) {
			int mNextX = list.nextX;
			// The float distance is truncated, so 12.7 adds 12, e.g. nextX goes from 100 to 112.
			int dx = (int) distanceX;
			mNextX += dx;
			list.nextX = mNextX;
		}
		list.requestLayout();
		return true;
	}

	public boolean onSingleTapConfirmed(MotionEvent event) {
		Rect rect = new Rect();
		// 点击childView上的时候，找到当前点击的View
		for(int index = 0; index < list.getChildCount(); index++) {
			
			View child = list.getChildAt(index);
			int left = child.getLeft();
			int right = child.getRight();
			int top = child.getTop();
			int bottom = child.getBottom();
			rect.set(left, top, right, bottom);
			if(rect.contains((int)event.getX(), (int)event.getY())) {
				if (list.onItemClickListener != null) {
					// The child index is offset by leftViewIndex + 1 to get the adapter position,
					// e.g. leftViewIndex -1 and the first child give position 0.
					list.onItemClickListener.onItemClick(list, child, list.leftViewIndex + 1 + index, list.adapter.getItemId(list.leftViewIndex + 1 + index));
				}
				if (list.onItemSelectedListener != null) {
					list.onItemSelectedListener.onItemSelected(list, child, list.leftViewIndex + 1 + index, list.adapter.getItemId(list.leftViewIndex + 1 + index));
				}
				// Only the first child that contains the tap point is reported.
				break;
			}
		}
		return true;
	}
}
