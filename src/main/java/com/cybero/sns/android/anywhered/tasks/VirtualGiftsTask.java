/*
 * Fetches the virtual gift list through the points API with an empty BaseParam and gives it to the
 * listener under code 107. The API returns a Pair: the first element carries the status, the
 * second the gift data. onPostExecute passes the gift data only when the status result equals
 * "success" and passes null otherwise. Both branches include any exception caught in the
 * background step. A cancelable dialog is shown from onPreExecute until the result or a cancel
 * arrives.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.VirtualGiftsData;

public final class VirtualGiftsTask extends BaseTask {
    public String tag = "GetVirtualGiftsTask";
    private boolean debug = AppConfig.debug;
    private ProgressDialog progressDialog;
    private Context context;
    private TaskCallback listener;

    /**
     * Set only when getVirtualGifts throws, and passed to the listener together with the null gift
     * data.
     */
    private Exception lastException;

    public VirtualGiftsTask(Context context, TaskCallback listener) {
        this.context = context;
        this.listener = listener;

    }

    @Override
    protected final Object doInBackground(Object... params) {

        return fetchVirtualGifts();
    }

    /**
     * Returns null when the call throws. onPostExecute treats that the same as a failed status.
     */
    private Pair<BaseData, VirtualGiftsData> fetchVirtualGifts() {
        if (debug)
            Log.d(tag, "doInBackground()");
        Pair<BaseData, VirtualGiftsData> pair = null;

        try {
            BaseParam params = new BaseParam();
            pair = AnywhereClient.getInstance().getPointsApi().getVirtualGifts(params);

        } catch (Exception e) {
            lastException = e;
        }

        return pair;
    }

    /**
     * Dismissal happens at most once because the field is nulled. An IllegalArgumentException from
     * dismiss is swallowed.
     */
    private void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (IllegalArgumentException e) {
            // dismiss failed; ignored
        }
    }

    @Override
    protected final void onCancelled() {
        dismissProgress();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The cast holds because doInBackground returns only this Pair type or null.
        Pair<BaseData, VirtualGiftsData> pair = (Pair<BaseData, VirtualGiftsData>) result;
        if (debug) {
            Log.d(tag, "onPostExecute()");
        }

        dismissProgress();
        if (listener != null) {
            try {
                // Each link is null-checked, so a missing pair, status object or result string all
                // lead to the null branch. The comparison with "success" is case-sensitive.
                if (pair != null && pair.first != null && pair.first.getResult() != null
                        && pair.first.getResult().equals("success")) {
                    listener.onResult(107, pair.second, lastException);
                } else {
                    listener.onResult(107, null, lastException);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        if (debug)
            Log.d(tag, "onPreExecute()");
        progressDialog = null;
        // A new dialog is made for each run from the stored Context. Cancelling it does not stop
        // the fetch.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("获取礼物列表");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

}
