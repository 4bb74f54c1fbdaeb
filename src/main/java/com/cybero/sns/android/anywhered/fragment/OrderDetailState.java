/*
 * Shared state of the order detail screen: the order being shown, its load and cancel tasks, and
 * the owning fragment through which click handlers and callbacks reach the views.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.CancelOrderTask;
import com.cybero.sns.android.anywhered.tasks.GiftExchangeDetailTask;
import com.ixvodex.hissian.result.OrderData;

final class OrderDetailState {

    OrderData order;
    GiftExchangeDetailTask loadTask;
    CancelOrderTask cancelTask;
    final OrderDetailFragment fragment;

    public OrderDetailState(final OrderDetailFragment fragment1) {
        super();
        fragment = fragment1;
    }
}
