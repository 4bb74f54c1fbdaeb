/*
 * Starts buy-order status queries for a BuyCardFragment and counts how many it has launched in
 * page. Each load builds a BuyOrderStatusQueryTask wired to the fragment's payment callback.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.BuyOrderStatusQueryTask;
import com.cybero.sns.android.anywhered.tasks.BuyOrderTask;
import com.cybero.sns.android.anywhered.tasks.BuyPointsTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;

public final class LoadController
{
    /**
     * A null domain id does nothing. reset zeroes page before the query is attempted.
     */
    public final void load(boolean reset, String domainid)
    {
        if (domainid != null) {
            if(reset)
                page = 0;
            // A new query is started, and page incremented, only when cancelRunningTask returns
            // true for the previous task.
            if (CommonUtil.cancelRunningTask(loadTask))
            {
                loadTask = new BuyOrderStatusQueryTask(this.fragment.getActivity(), this.fragment.paymentCallback,domainid);
                this.loadTask.executeParallel(new Void[0]);
                this.page = 1 + this.page;
            }
        }
    }

    public LoadController(BuyCardFragment host)
    {
        this.fragment = host;
        this.page = 0;
    }

    BuyPointsTask pointsTask;
    final BuyCardFragment fragment;
    BuyOrderTask vipTask;
    int page;
    private BuyOrderStatusQueryTask loadTask;
}
