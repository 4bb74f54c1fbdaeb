/*
 * Opens payment for a tapped membership item. The item view's tag must hold the BuyVipData it
 * shows, which is cast and passed to MemberShipActivity.startPayActivity.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

import com.cybero.sns.android.anywhered.widget.OnVipItemClickListener;
import com.ixvodex.hissian.result.BuyVipData;

final class BuyVipClickListener extends OnVipItemClickListener {
	final MemberShipActivity activity;

	@Override
	public final void onItemClick(final View view) {
		BuyVipData vipData = (BuyVipData) view.getTag();
		activity.startPayActivity(vipData);
	}
	
	BuyVipClickListener(MemberShipActivity activity) {
		this.activity = activity;
	}

}
