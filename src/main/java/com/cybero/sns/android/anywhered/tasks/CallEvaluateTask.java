/*
 * Submits a call evaluation through the call service and passes the BaseData reply, which is null
 * on failure, plus any exception to a TaskCallback under code 153.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.params.CallEvaluateParam;
import com.ixvodex.hissian.result.BaseData;

/**
 * 评价通话
 *
 */

public final class CallEvaluateTask extends BaseTask {
    private Exception error;

    private TaskCallback listener;

    private CallEvaluateParam param;

    public CallEvaluateTask(TaskCallback listener,
                                    CallEvaluateParam param) {
        this.listener = listener;
        this.param = param;
    }

    private BaseData evaluateCall() {
        BaseData baseData = null;

        try {
            baseData = AnywhereClient.getInstance().getCallService().evaluate(param);
        } catch (Exception e) {
            error = e;
        }

        return baseData;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return evaluateCall();
    }

    @Override
    protected void onPostExecute(Object result) {
        BaseData pair = (BaseData) result;
        // Here super.onPostExecute runs before the listener, the reverse of the order in
        // CallDetailsTask.
        super.onPostExecute(pair);
        try {
            // A null listener or one that throws is caught and ignored.
            listener.onResult(153, pair, error);
        } catch (Exception e) {
        }

    }
}
