/*
 * Fills the gift popup when a gift is picked in GiftGivingFragment: picture, name, price and the
 * two derived bonus values, each with an empty or placeholder fallback. It then resets
 * GiftSendState to one unit of this gift with an empty message. Last, it shows the popup centred
 * over the fragment's view.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import com.ixvodex.hissian.result.GiftData;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.widget.GiftSelectListener;

final class GiftSelectedHandler implements GiftSelectListener {
	final GiftGivingFragment fragment;

	GiftSelectedHandler(GiftGivingFragment paramGiftGivingFragment) {
		this.fragment = paramGiftGivingFragment;
	}

	@Override
	public final void onGiftClicked(GiftData paramGiftData) {
		if (paramGiftData.getPicture() != null)
			ImageLoader2.display(this.fragment.getActivity(),
					paramGiftData.getPicture(), this.fragment.avatarView);
		else
			this.fragment.avatarView.setImageResource(R.drawable.image_placeholder);
		if (paramGiftData.getName() != null)
			this.fragment.nameView.setText(paramGiftData.getName());
		else
			this.fragment.nameView.setText("");
		if (paramGiftData.getPoints() != null) {
			this.fragment.priceView.setText(paramGiftData.getPoints()
					.toString());
			// Each bonus is points times ratioOne or ratioTwo, cast to int so the fraction is
			// dropped: 75 points at a ratio of 0.1 shows "+7".
			this.fragment.pointsView.setText("+"
					+ (int) (paramGiftData.getPoints().intValue() * this.fragment.giftState.ratioOne));
			this.fragment.descView.setText("+"
					+ (int) (paramGiftData.getPoints().intValue() * this.fragment.giftState.ratioTwo));
		} else {
			this.fragment.priceView.setText("");
			this.fragment.pointsView.setText("");
			this.fragment.descView.setText("");
		}
		// Quantity goes back to 1 while the count spinner returns to position 0 below.
		// requiredScore is therefore one gift's points until QuantityItemSelectedListener
		// recalculates it.
		this.fragment.giftState.quantity = Integer.valueOf(1);
		this.fragment.giftState.gift = paramGiftData;
		this.fragment.giftState.message = "";
		this.fragment.giftState.requiredScore = paramGiftData.getPoints().intValue();
		this.fragment.messageInput.setText("");
		this.fragment.countSpinner.setSelection(0);
		// 17 is Gravity.CENTER.
		this.fragment.giftPopup.showAtLocation(
				this.fragment.getView(), 17, 0, 0);
	}
}
