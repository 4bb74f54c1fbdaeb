/*
 * Keeps the guide's page indicator in step with the ViewPager. Only onPageSelected acts, passing
 * the new position to RegistGuideProActivity.selectIndicator; the scroll callbacks do nothing.
 */
package com.cybero.sns.android.anywhered;

import android.support.v4.view.ViewPager;

/**
 * 
 * 页面回调通知处理
 *
 */
final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final RegistGuideProActivity activity;
	GuidePageChangeListener(RegistGuideProActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageSelected(int position) {
		RegistGuideProActivity.selectIndicator(activity, position);
	}
}
