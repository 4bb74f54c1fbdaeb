/*
 * Handles the cancel and confirm buttons of the order detail screen. Only cancel acts, starting a
 * CancelOrderTask for the order held in the shared state.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

import com.cybero.sns.android.anywhered.tasks.CancelOrderTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;

final class OrderClickListener implements View.OnClickListener {

    final OrderDetailFragment fragment;

    OrderClickListener(final OrderDetailFragment fragment1) {
        super();
        fragment = fragment1;
    }

    public final void onClick(final View v) {
        // The two buttons are told apart by comparing the clicked view's ID with the fragment's
        // cancel and confirm views.
        if (v.getId() == fragment.cancelView.getId()) {
            final OrderDetailState localOrderDetailState = fragment.state;
            // The cancel request starts only if CommonUtil.cancelRunningTask returns true for the
            // state's cancelTask.
            if (CommonUtil.cancelRunningTask(localOrderDetailState.cancelTask)) {
                // The result comes back through the fragment's loadCallback, which
                // OrderDetailCallback tells apart by request code.
                new CancelOrderTask(localOrderDetailState.fragment.getActivity(), localOrderDetailState.order.getOrderId(), localOrderDetailState.fragment.loadCallback).executeParallel(new Void[0]);
            }
        } else {
            if (v.getId() == fragment.confirmView.getId()) {
                // the confirm button has no action
            }
        }
    }
}
