/*
 * Pages the banner ViewPager forward one item every 3000 ms and wraps to the first item after the
 * last; each run schedules the next run on the fragment's handler.
 */
package com.cybero.sns.android.anywhered.fragment;

final class AutoScrollRunnable implements Runnable {
	final FateFragment owner;

	AutoScrollRunnable(FateFragment fateFragment) {
		this.owner = fateFragment;
	}

	@Override
	public final void run() {
		// The page index is read before the count check, so an empty adapter returns here without
		// moving the pager or scheduling another run.
		int currentPage = 0;
		currentPage = owner.pager.getCurrentItem();
		if (owner.pagerAdapter.getCount() <= 0) {
			return;
		}
		// With 3 pages, current index 0 or 1 moves to index+1 and index 2 wraps to 0, without
		// animation.
		if (owner.pager.getCurrentItem() < owner.pagerAdapter.getCount() - 1) {
			owner.pager.setCurrentItem(currentPage + 1, false);
		} else {
			owner.pager.setCurrentItem(0, false);
		}
		// Removing before posting keeps at most one pending run from this path.
		owner.handler.removeCallbacks(owner.autoScrollRunnable);
		owner.handler.postDelayed(owner.autoScrollRunnable, 3000);
	}
}
