/*
 * Holds the views of one BuyVipAdapter row, kept as the row's tag so a recycled row skips view
 * lookups. Only the fields for the row's type are filled: plan rows set the name, unit, price,
 * button, old-price, discount and daily-price views, label rows set labelView, and privilege rows
 * set the four icon, name and container groups. The rest stay null.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class VipViewHolder {
	final BuyVipAdapter owner;

	VipViewHolder(BuyVipAdapter containingInstance) {
		owner = containingInstance;
	}

	protected TextView actNameView;
	protected TextView unitView;
	protected TextView priceView;
	protected TextView buyButton;
	protected TextView labelView;

	protected TextView firstActNameView;
	protected ImageView firstIconView;
	protected TextView secondActNameView;
	protected ImageView secondIconView;
	protected TextView thirdActNameView;
	protected ImageView thirdIconView;
	protected TextView fourthActNameView;
	protected ImageView fourthIconView;

	protected LinearLayout firstContainer;
	protected LinearLayout secondContainer;
	protected LinearLayout thirdContainer;
	protected LinearLayout fourthContainer;

	protected TextView oldPriceView;
	protected TextView discountView;
	protected TextView dailyPriceView;
}
