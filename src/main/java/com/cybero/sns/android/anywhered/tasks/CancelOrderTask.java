/*
 * Cancels one order by its integer id through the pay service and reports the BaseData reply to a
 * TaskCallback under code 101. onPreExecute shows a cancelable progress dialog, and doInBackground
 * makes the call and keeps any exception in error. onPostExecute or onCancelled closes the dialog
 * through dismissProgress. When the call throws, the listener is called with a null reply and the
 * exception.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.BaseData;

/**
 * 取消订单
 *
 */
public final class CancelOrderTask extends BaseTask {

    public String tag = "CancelOrderTask";
    private boolean debug = AppConfig.debug;

    private ProgressDialog progressDialog;
    private Context context;
    private TaskCallback listener;

    /**
     * An int here, whereas BuyOrderStatusQueryTask takes its order id as a String.
     */
    private int orderId;

    private Exception error;

    public CancelOrderTask(Context context, int orderId, TaskCallback listener) {
        this.context = context;
        this.listener = listener;
        this.orderId = orderId;
    }

    private BaseData cancelOrder() {
        if (debug)
            Log.d(tag, "doInBackground()");

        BaseData baseData = null;

        try {
            baseData = AnywhereClient.getInstance().getPayService().cancelOrder(orderId);
        } catch (Exception e) {
            error = e;
        }

        return baseData;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return cancelOrder();
    }

    @Override
    protected void onCancelled() {
        dismissProgress();
    }

    @Override
    protected void onPostExecute(Object result) {

        BaseData baseData = (BaseData) result;

        if (debug)
            Log.d(tag, "onPostExecute()");
        // The dialog is closed before the listener is called, so it is gone even if the listener
        // throws.
        dismissProgress();
        if (listener != null) {
            try {
                listener.onResult(101, baseData, error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onPreExecute() {
        if (debug)
            Log.d(tag, "onPreExecute()");

        progressDialog = null;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在取消");
        progressDialog.setIndeterminate(true);
        // Backing out of a cancelable ProgressDialog dismisses only the dialog; no cancel listener
        // is set, so the cancel request itself still runs.
        progressDialog.setCancelable(true);
        progressDialog.show();

    }

    /**
     * Shared by onPostExecute and onCancelled. Nulling the field makes a repeat call do nothing,
     * and an IllegalArgumentException from dismiss is ignored.
     */
    private void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }catch (IllegalArgumentException e) {
            // Do nothing.
        }
    }
}
