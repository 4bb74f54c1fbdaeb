package com.cybero.sns.android.anywhered.widget;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 *         购买列表项
 * 
 */
public final class PurchaseViewHolder {
	/**
	 * 道具图标
	 */
	ImageView icon;
	/**
	 * 道具数量
	 */
	TextView units;
	/**
	 * 道具价格
	 */
	TextView money;
	/**
	 * 购买按钮
	 */
	Button buyButton;
	/**
	 * 特殊图标
	 */
	ImageView badge;
}
