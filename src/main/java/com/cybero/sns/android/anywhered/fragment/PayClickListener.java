/*
 * Opens PayMethodActivity for the VIP package attached to the clicked view, passing its price and
 * id as extras.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.PayMethodActivity;
import com.cybero.sns.android.anywhered.widget.OnBuyClickListener;
import com.ixvodex.hissian.result.BuyVipData;

final class PayClickListener implements OnBuyClickListener {
	final VipListFragment owner;

	PayClickListener(VipListFragment vipListFragment) {
		owner = vipListFragment;
	}

	@Override
	public final void onBuyClick(View view) {
		// The clicked view's tag must hold a BuyVipData, and its price must be non-null because it
		// is unboxed to a double.
		final BuyVipData data = (BuyVipData) view.getTag();
		final Intent intent = new Intent(owner.getActivity(),
				PayMethodActivity.class);
		// orderType and orderOrigin are fixed codes for this purchase path.
		intent.putExtra("orderType", 2);
		intent.putExtra("orderObj", data.getPrice().doubleValue());
		intent.putExtra("orderOrigin", 1);
		intent.putExtra("goodsId", data.getId());
		owner.startActivity(intent);
	}
}
