/*
 * Receives clicks from a two-button prompt; DialogButtonListener maps positive and negative clicks
 * onto these two methods.
 */
package com.cybero.sns.android.anywhered.util;

public interface ButtonCallback {

	/**
	 * 第一个按钮被点击
	 */
	void onButton1Clicked();

	/**
	 * 第二个按钮被点击
	 */
	void onButton2Clicked();
}
