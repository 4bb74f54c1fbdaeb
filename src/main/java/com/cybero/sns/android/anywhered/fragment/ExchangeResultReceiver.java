/*
 * Reacts to the order-cancelled broadcast. It sets status -1 on each listed order whose ID matches
 * the broadcast and redraws the list.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvodex.hissian.result.OrderData;

import java.util.List;

final class ExchangeResultReceiver extends BroadcastReceiver {

    final ExchangeHistoryFragment fragment;

    ExchangeResultReceiver(final ExchangeHistoryFragment fragment1) {
        super();
        fragment = fragment1;
    }

    @Override
    public final void onReceive(final Context paramContext, final Intent paramIntent) {
        // -1 doubles as the missing-extra marker, so an intent without ORDERID changes nothing.
        final int intExtra = paramIntent.getIntExtra("ORDERID", -1);
        if ((intExtra != -1)) {
            final List<OrderData> localList = fragment.adapter.getItems();
            // mark the cancelled order in the list
            for (int i = 0; ; i++) {
                // The loop ends only here, after every item has been checked, so several entries
                // with the same ID are all updated.
                if (i >= localList.size()) {
                    return;
                }
                if (localList.get(i).getOrderId() == intExtra) {
                    // -1 is the status that OrderDetailFragment.populate labels as cancelled.
                    localList.get(i).setStatus(-1);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
