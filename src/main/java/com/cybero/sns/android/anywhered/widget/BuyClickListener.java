/*
 * Forwards a click on a buy button to the OnBuyClickListener held by the owning VipListAdapter,
 * passing the clicked view along.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

final class BuyClickListener implements View.OnClickListener {
    final VipListAdapter adapter;

    BuyClickListener(VipListAdapter vipListAdapter) {
        this.adapter = vipListAdapter;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.listener.onBuyClick(v);
    }
}
