/*
 * Ties the banner pager to the auto-scroll timer and the indicator dots: a drag stops the timer,
 * returning to idle schedules it again, and scrolling moves the highlight.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final FateFragment owner;

	PageChangeListener(FateFragment fateFragment) {
		this.owner = fateFragment;
	}

	@Override
	public final void onPageScrollStateChanged(int event) {
		switch (event) {
		// Removing the pending run keeps the banner from jumping while the user drags.
		case ViewPager.SCROLL_STATE_DRAGGING:
			owner.handler.removeCallbacks(owner.autoScrollRunnable);
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			break;
		case ViewPager.SCROLL_STATE_IDLE:
			// Posts without removing first, unlike AutoScrollRunnable and TopImageReceiver.
			owner.handler.postDelayed(owner.autoScrollRunnable, 3000);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Called many times during a scroll; position is the page at the left edge, so the dot
		// follows that page.
		owner.highlightDot(position);
	}

	@Override
	public final void onPageSelected(int position) {
		
	}
}
