/*
 * Recomputes the gift price and the two bonuses whenever a quantity is chosen in the spinner. It
 * stores the total as the score required to send.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;
import android.widget.AdapterView;

final class QuantityItemSelectedListener implements
		AdapterView.OnItemSelectedListener {
	final GiftGivingFragment fragment;

	QuantityItemSelectedListener(GiftGivingFragment paramGiftGivingFragment) {
		this.fragment = paramGiftGivingFragment;
	}

	@Override
	public final void onItemSelected(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// The item text is parsed as an integer, so each spinner entry has to be a plain number.
		String str1 = paramAdapterView.getItemAtPosition(paramInt).toString();
		this.fragment.giftState.quantity = Integer.valueOf(str1);
		// The product is taken in long. Example: 30 points × 3 = 90, and with ratioOne at 0.5 the
		// shown bonus is "+45", with fractions truncated.
		long l = (long) this.fragment.giftState.gift.getPoints()
				.intValue() * this.fragment.giftState.quantity
				.intValue();
		long l2 = (long) (l * this.fragment.giftState.ratioOne);
		long l3 = (long) (l * this.fragment.giftState.ratioTwo);
		this.fragment.priceView.setText("" + l);
		this.fragment.pointsView.setText("+" + l2);
		this.fragment.descView.setText("+" + l3);
		this.fragment.giftState.requiredScore = l;
	}

	@Override
	public final void onNothingSelected(AdapterView<?> paramAdapterView) {
	}
}
