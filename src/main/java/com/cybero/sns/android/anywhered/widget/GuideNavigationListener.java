package com.cybero.sns.android.anywhered.widget;

/**
 * 
 *         点击新用户引导页的回调
 * 
 */
public interface GuideNavigationListener {
	/**
	 * 引导页被点击
	 */
	public void onGuideNavigate();
}
