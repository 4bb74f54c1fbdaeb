/*
 * Loads one page of the user's call history from the call service and hands the whole Pair to a
 * TaskCallback under code 151. The request's offset comes from loadMore and the size of the
 * callDetails list the caller already holds. The user id comes from PreferenceCacheHelper, and the
 * page size is fixed at 20. No progress dialog is shown.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.CallDetailData;
import com.ixvodex.hissian.result.Pair;

import java.util.List;

/**
 * 历史通话
 *
 */
public final class CallDetailsTask extends BaseTask {
    private Exception error;

    private TaskCallback listener;

    private Activity activity;
    private BaseParam param;
    private boolean loadMore;
    /**
     * The caller's list, read only for its size to compute the offset.
     */
    private List<CallDetailData> callDetails;

    public CallDetailsTask(Activity activity, List<CallDetailData> callDetails, TaskCallback listener,
                           boolean loadMore, BaseParam param) {
        this.activity = activity;
        this.listener = listener;
        this.param = param;
        this.loadMore = loadMore;
        this.callDetails = callDetails;
    }


    private Pair<BaseData, List<CallDetailData>> loadCallDetails() {
        Pair<BaseData, List<CallDetailData>> pair = null;

        try {
            // true 时从头加载，否则接在已有数据之后
            if (loadMore) {
                param.setFirst(0);
            } else {
                // For example, with 40 entries already held, the request starts at offset 40 and
                // asks for 20 more.
                param.setFirst(callDetails.size());
            }

            // param is changed in place, so the caller's BaseParam keeps these values after the
            // task runs.
            param.setUserId(PreferenceCacheHelper.getUserId(activity));
            param.setLimit(20);

            pair = AnywhereClient.getInstance().getCallService().myCallDetails(param);

        } catch (Exception e) {
            error = e;
        }

        return pair;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadCallDetails();
    }

    @Override
    protected void onPostExecute(Object result) {
        @SuppressWarnings("unchecked")
        Pair<BaseData, List<CallDetailData>> pair = (Pair<BaseData, List<CallDetailData>>) result;

        try {
            // Exceptions from the listener, including the NullPointerException from a null
            // listener, are swallowed silently.
            listener.onResult(151, pair, error);
        } catch (Exception e) {
        }

        super.onPostExecute(result);
    }

}
