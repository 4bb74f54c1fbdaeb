/*
 * Fetches the cash ticket list for the given BaseParam from the pay service. It passes the Pair,
 * which is null if the call threw, together with any exception to a TaskCallback under code 149.
 * No dialog is shown, and the result status is not checked before the listener is called.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.CashTicketData;
import com.ixvodex.hissian.result.Pair;

import java.util.List;

public final class CashTicketListTask extends BaseTask {
    private Exception error;
    private TaskCallback listener;
    /**
     * Passed unchanged; unlike CallDetailsTask, the task sets no paging or user fields itself.
     */
    private BaseParam param;

    public CashTicketListTask(TaskCallback listener, BaseParam param) {
        this.listener = listener;
        this.param = param;
    }

    private Pair<BaseData, List<CashTicketData>> loadCashTickets() {
        Pair<BaseData, List<CashTicketData>> pair = null;

        try {
            pair = AnywhereClient.getInstance().getPayService().cashTicketList(param);
        } catch (Exception e) {
            error = e;
        }

        return pair;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadCashTickets();
    }

    @Override
    protected void onPostExecute(Object result) {
        @SuppressWarnings("unchecked")
        Pair<BaseData, List<CashTicketData>> pair = (Pair<BaseData, List<CashTicketData>>) result;

        try {
            // Listener failures, including a null listener, are swallowed before
            // super.onPostExecute runs.
            listener.onResult(149, pair, error);
        } catch (Exception e) {
        }

        super.onPostExecute(result);
    }

}
