/*
 * Turns a tap on a purchase row into a PayMethodActivity launch. The row view's tag holds the item
 * to buy. The owning fragment's rechargeType decides how it is read: as BuyCoinData when the value
 * is 2 (orderType 3), or as BuyPointData for any other value (orderType 1). orderOrigin is passed
 * along unchanged.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.PayMethodActivity;
import com.cybero.sns.android.anywhered.widget.PurchaseItemListener;
import com.ixvodex.hissian.result.BuyCoinData;
import com.ixvodex.hissian.result.BuyPointData;

final class PurchaseItemClickListener implements PurchaseItemListener {
    final ScorePurchaseFragment owner;
    
    PurchaseItemClickListener(ScorePurchaseFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onPurchaseClick(View v) {
        Intent payIntent = new Intent(this.owner.getActivity(), PayMethodActivity.class);
        payIntent.putExtra("orderOrigin", this.owner.orderOrigin);
        BuyCoinData coinData;
        if (this.owner.rechargeType == 2) {
            // The tag must match rechargeType, or this cast throws ClassCastException.
            coinData = (BuyCoinData) v.getTag();
            payIntent.putExtra("orderType", 3);
            payIntent.putExtra("orderObj", coinData);
        } else {
            BuyPointData pointData = (BuyPointData) v.getTag();
            payIntent.putExtra("orderType", 1);
            payIntent.putExtra("orderObj", pointData);
        }
        this.owner.startActivity(payIntent);
    }
}
