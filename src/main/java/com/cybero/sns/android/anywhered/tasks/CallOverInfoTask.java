/*
 * Fetches end-of-call information for one call id from the call service. It hands the Pair, which
 * is null if the call threw, and any exception to a TaskCallback under code 152.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.CallOverData;
import com.ixvodex.hissian.result.Pair;

/**
 * 获取通话结束信息
 *
 */
public final class CallOverInfoTask extends BaseTask {

    private Exception error;
    private TaskCallback listener;
    private String callId;

    public CallOverInfoTask(TaskCallback listener, String callId) {
        this.listener = listener;
        this.callId = callId;
    }

    private Pair<BaseData,  CallOverData> loadCallOverInfo() {
        Pair<BaseData,  CallOverData> pair = null;

        try {
            pair = AnywhereClient.getInstance().getCallService().getCallOverInfo(callId);
        } catch (Exception e) {
            error = e;
        }

        return pair;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadCallOverInfo();
    }

    @Override
    protected void onPostExecute(Object result) {
        @SuppressWarnings("unchecked")
        Pair<BaseData, CallOverData> pair = (Pair<BaseData, CallOverData>) result;
        // The base class's post-execute step runs before the listener is notified.
        super.onPostExecute(pair);
        try {
            // The Pair is passed even when null, so the listener must check both it and error. A
            // listener exception is caught and stored in error rather than thrown.
            listener.onResult(152, pair, error);
        } catch (Exception e) {
            error = e;
        }

    }

}
