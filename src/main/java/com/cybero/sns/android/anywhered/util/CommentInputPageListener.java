/*
 * Keeps the bar's dot highlight in step with the pager by forwarding scroll positions to
 * CommentInputBar.highlightIndicator.
 */
package com.cybero.sns.android.anywhered.util;

import android.support.v4.view.ViewPager;

/***
 * 
 * 分页切换监听
 */
final class CommentInputPageListener implements ViewPager.OnPageChangeListener {
	
	/** UI对象 */
	final CommentInputBar bar;

	/**
	 * 初始化
	 */
	CommentInputPageListener(CommentInputBar bar) {
		this.bar = bar;
	}
	@Override
	public final void onPageScrollStateChanged(int state) {
	}
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The position here is the page at the left edge of the view, so the highlight moves while
		// the user drags, not only once a page settles.
		bar.highlightIndicator(position);
	}
	@Override
	public final void onPageSelected(int position) {
	}
}
