package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 *         积分兑换Item
 * 
 */
final class ExchangeViewHolder {
	/**
	 * 实物图片
	 */
	ImageView picture;
	/**
	 * 兑换状态
	 */
	TextView status;
	/**
	 * 奖品名称
	 */
	TextView prizeName;
	/**
	 * 兑换时间
	 */
	TextView time;
}
