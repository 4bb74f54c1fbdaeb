/*
 * Starts exchange-history tasks for ExchangeHistoryFragment. It keeps the last task so that each
 * new call first passes it to CommonUtil.cancelRunningTask.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.UserPointsHistoryTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.result.OrderData;

import java.util.List;

final class ExchangeHistoryLoader {

    final ExchangeHistoryFragment fragment;
    private UserPointsHistoryTask loadTask;

    public ExchangeHistoryLoader(final ExchangeHistoryFragment fragment1) {
        super();
        fragment = fragment1;
    }

    public final void loadOrders(final List<OrderData> paramList) {
        // A new task starts only when CommonUtil.cancelRunningTask returns true for the previous
        // one; otherwise the call does nothing.
        if (CommonUtil.cancelRunningTask(this.loadTask)) {
            this.fragment.getActivity();
            this.loadTask = new UserPointsHistoryTask(paramList, this.fragment.loadCallback);
            // Results reach the fragment through its shared loadCallback.
            this.loadTask.executeParallel(new Void[0]);
        }
    }
}
