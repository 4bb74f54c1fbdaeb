/*
 * Moves the guide ViewPager one page forward with a smooth scroll. On the last page it does
 * nothing; for example, with 3 pages, index 2 stays put.
 */
package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhered.widget.GuideNavigationListener;

/**
 * 
 * 
 * 下一步动作处理
 *
 */
final class GuideNextListener implements GuideNavigationListener {
	final RegistGuideProActivity activity;
	GuideNextListener(RegistGuideProActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onGuideNavigate() {
		int currentItem = activity.pager.getCurrentItem();
		if (currentItem < activity.pages.size() - 1) {
			activity.pager.setCurrentItem(currentItem + 1, true);
		}
	}
	
}
