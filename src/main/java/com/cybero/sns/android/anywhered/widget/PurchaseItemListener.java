package com.cybero.sns.android.anywhered.widget;

import android.view.View;

/**
 * 
 *         购买道具列表，点击“购买”按钮后的回调
 * 
 */
public interface PurchaseItemListener {

	/**
	 * 点击购买按钮后的回调
	 * 
	 * @param v
	 *            “购买”按钮控件。购买信息放在控件的tag里
	 */
	public void onPurchaseClick(View v);
}
