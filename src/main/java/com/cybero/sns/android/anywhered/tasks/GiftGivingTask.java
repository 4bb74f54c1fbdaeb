/*
 * Sends a gift to another user through the points API's giftGiving and reports the reply to a
 * callback. The constructor fixes the gift id, quantity, message, recipient user id and commit id;
 * doInBackground copies them into a GiftParam and makes the call. A dialog is open from
 * onPreExecute until onPostExecute or onCancelled. onPostExecute then passes code 108, the
 * BaseData reply and any caught exception to the listener.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.GiftParam;
import com.ixvodex.hissian.result.BaseData;

public final class GiftGivingTask extends BaseTask {

    public String tag = "GiftGivingTask";
    private boolean debug = AppConfig.debug;

    private Context context;
    private TaskCallback listener;

    /**
     * These boxed values go into the GiftParam unchanged, so a null here reaches the request as
     * null.
     */
    private Integer giftId;
    private Integer qty;
    private String message;
    private Integer userId;
    private String commitId;

    /**
     * Holds the exception from the gift request, if any, for the callback in onPostExecute.
     */
    private Exception lastException;
    private ProgressDialog progressDialog;

    public GiftGivingTask(Context context, TaskCallback listener, Integer giftId, Integer qty,
            String message, Integer userId, String commitId) {
        this.context = context;
        this.listener = listener;
        this.qty = qty;
        this.giftId = giftId;
        this.message = message;
        this.userId = userId;
        this.commitId = commitId;
    }

    @Override
    protected final Object doInBackground(Object... params) {

        return sendGift();
    }

    /**
     * A thrown exception leaves the result null and is kept in lastException, so the task itself
     * never fails.
     */
    private BaseData sendGift() {
        if (debug)
            Log.d(tag, "doInBackground()");
        BaseData baseRes = null;

        try {

            GiftParam giftParam = new GiftParam();
            giftParam.setGiftId(giftId);
            giftParam.setMessage(message);
            giftParam.setQty(qty);
            giftParam.setUserId(userId);
            giftParam.setCommitId(commitId);

            baseRes = AnywhereClient.getInstance().getPointsApi().giftGiving(giftParam);
        } catch (Exception e) {
            lastException = e;
        }

        return baseRes;
    }

    /**
     * Dismisses at most once because the field is cleared. An IllegalArgumentException from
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
        BaseData baseRes = (BaseData) result;
        if (debug) {
            Log.d(tag, "onPostExecute()");
        }
        dismissProgress();
        // A missing listener simply skips delivery. Exceptions from the listener are printed.
        if (listener != null) {
            try {
                listener.onResult(108, baseRes, lastException);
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
        // A fresh cancelable dialog is built from the stored Context for each run. Closing it does
        // not stop the gift request.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("赠送礼物");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

}
