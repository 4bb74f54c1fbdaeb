/*
 * Keeps PhotoViewPagerFragment's current index and indicator dots in step with the pager, using
 * the position that onPageScrolled reports on every scroll frame; the other two callbacks do
 * nothing.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.support.v4.view.ViewPager;

final class PhotoPageChangeListener implements
		ViewPager.OnPageChangeListener {

	final PhotoViewPagerFragment host;

	PhotoPageChangeListener(PhotoViewPagerFragment fragment) {
		host = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int index) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		host.currentIndex = position;
		host.updateIndicator(host.currentIndex);

	}

	@Override
	public final void onPageSelected(int position) {

	}
}
