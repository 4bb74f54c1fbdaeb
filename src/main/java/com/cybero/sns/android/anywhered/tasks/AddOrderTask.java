/*
 * Submits a prize order on the task's background step while a progress dialog is shown.
 * onPreExecute opens an indeterminate, cancelable dialog. doInBackground builds an OrderParam from
 * the prize id, receiver, phone and address given to the constructor and sends it with the points
 * API's addOrder. onPostExecute closes the dialog and hands the BaseData reply and any caught
 * exception to the callback under code 99. A failed request never throws out of the task: it
 * yields a null result plus the stored exception.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.OrderParam;
import com.ixvodex.hissian.result.BaseData;

public final class AddOrderTask extends BaseTask {
    public String tag = "GetUserPointsTask";
    private boolean debug = AppConfig.debug;
    private ProgressDialog progressDialog;
    private Context context;
    private TaskCallback listener;

    /**
     * Set only when the API call throws. onPostExecute reads it so the callback gets both the
     * possibly null result and its cause.
     */
    private Exception lastException;
    private int prizeId;
    private String receiver;
    private String recPhone;
    private String address;

    public AddOrderTask(Context context, int prizeId, String receiver, String recPhone,
            String address, TaskCallback listener) {
        this.context = context;
        this.prizeId = prizeId;
        this.receiver = receiver;
        this.recPhone = recPhone;
        this.address = address;
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object... params) {

        return submitOrder();
    }

    /**
     * Returns null when the call throws, so a null reply must be read together with lastException.
     */
    private BaseData submitOrder() {
        if (debug)
            Log.d(tag, "doInBackground()");
        BaseData addressRes = null;

        try {
            com.ixvodex.hissian.params.OrderParam orderParam = new OrderParam();

            orderParam.setPrizeId(prizeId);
            orderParam.setReceiver(receiver);
            orderParam.setRecPhone(recPhone);
            orderParam.setAddress(address);

            addressRes = AnywhereClient.getInstance().getPointsApi().addOrder(orderParam);

        } catch (Exception e) {
            lastException = e;
        }

        return addressRes;
    }

    /**
     * Nulls the field after dismissing, so a repeated call does nothing. Both onCancelled and
     * onPostExecute call it. An IllegalArgumentException from dismiss is swallowed so the callback
     * still runs.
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
        BaseData addressRes = (BaseData) result;
        if (debug) {
            Log.d(tag, "onPostExecute()");
        }

        dismissProgress();
        // A null listener is allowed. An exception thrown by the callback is printed and not
        // rethrown.
        if (listener != null) {
            try {
                listener.onResult(99, addressRes, lastException);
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
        // A new dialog is built for each run from the Context given to the constructor. Making it
        // cancelable only lets the user close the dialog; nothing here stops the request.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在提交");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

}
