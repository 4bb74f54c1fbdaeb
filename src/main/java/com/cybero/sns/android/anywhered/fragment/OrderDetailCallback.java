/*
 * Handles the results of the order detail screen's tasks through one callback, branching on
 * request code. Code 100 delivers an OrderData that replaces the shown order; code 101 delivers
 * the BaseData outcome of a cancel request. A successful cancel broadcasts the order ID to the
 * exchange history list and closes the screen; a failed one shows a toast.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.OrderData;

final class OrderDetailCallback extends TaskCallback {

    final OrderDetailFragment fragment;


    OrderDetailCallback(final OrderDetailFragment fragment1) {
        super();
        fragment = fragment1;
    }


    public final void onResult(final int requestCode, final Object result, final Exception error) {
        if (requestCode == 100) {
            final OrderData localOrderData = (OrderData) result;
            if (localOrderData != null) {
                // The state is updated before populate, so a later cancel uses the refreshed
                // order's ID.
                fragment.state.order = localOrderData;
                this.fragment.populate(localOrderData);
            }
        } else if (requestCode == 101) {
            final BaseData baseData = (BaseData) result;
            final LocalBroadcastManager instance = LocalBroadcastManager.getInstance(fragment.getActivity());
            // A null result ends here silently, without a toast.
            if (baseData != null) {
                if ((baseData.getResult() != null) && (baseData.getResult().equals("success"))) {
                    // ExchangeHistoryFragment's receiver listens for this action and sets the
                    // matching order's status to -1.
                    final Intent localIntent = new Intent("GIFTEXCNANGEHISTORY");
                    localIntent.putExtra("ORDERID", fragment.state.order.getOrderId());
                    instance.sendBroadcast(localIntent);
                    // The detail screen closes only after the broadcast has been sent.
                    fragment.getActivity().finish();
                } else {
                    // The server's description is preferred; a fixed message is shown when it is
                    // missing.
                    if (baseData.getDesc() != null) {
                        Toast.makeText(fragment.getActivity(), baseData.getDesc(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(fragment.getActivity(), "取消失敗", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
