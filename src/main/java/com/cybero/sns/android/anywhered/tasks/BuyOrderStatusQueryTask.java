/*
 * Asks the pay service for the status of one order after a fixed pause and passes the result to a
 * TaskCallback. onPreExecute shows a non-cancelable progress dialog, and doInBackground sleeps and
 * then queries. onPostExecute closes the dialog and calls any listener under code 127 with the
 * order data, which may be null, and any exception.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.BuyOrderData;

/**
 * 查询支付订单状态
 *
 */
public final class BuyOrderStatusQueryTask extends BaseTask {

    public String tag = "BuyOrderStatusQueryTask";
    private boolean debug = AppConfig.debug;

    private ProgressDialog progressDialog;
    private Context context;
    private TaskCallback listener;

    private String orderId;

    private Exception error;

    /**
     * Pause before the query, in seconds; it is multiplied by 1000 for Thread.sleep, so 5 gives
     * 5000 ms.
     */
    private int delaySeconds = 5;

    public BuyOrderStatusQueryTask(Context context, TaskCallback listener,
                                   String orderId) {
        this.context = context;
        this.listener = listener;
        this.orderId = orderId;
    }

    private BuyOrderData queryOrderStatus() {
        if (debug)
            Log.d(tag, "doInBackground()");

        BuyOrderData buyOrderData = null;

        try {
            // If the sleep is interrupted, the InterruptedException lands in the catch, the status
            // query is skipped and null is returned with error set.
            Thread.sleep(delaySeconds * 1000);// 5秒后，第一次查询
            buyOrderData = AnywhereClient.getInstance().getPayService().getOrderStatus(orderId);
        } catch (Exception e) {
            error = e;
            if (debug)
                e.printStackTrace();
        }

        return buyOrderData;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return queryOrderStatus();
    }

    @Override
    protected void onCancelled() {

    }

    @Override
    protected void onPostExecute(Object result) {

        BuyOrderData buyOrderData = (BuyOrderData) result;

        if (debug)
            Log.d(tag, "onPostExecute()");

        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }catch (IllegalArgumentException e) {
            // Do nothing.
        }

        if (listener != null) {
            try {
                // Unlike the list tasks, the listener is called on failure too, so it must handle
                // a null buyOrderData and a non-null error.
                listener.onResult(127, buyOrderData, error);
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
        progressDialog.setMessage("支付确认中");
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the user cannot dismiss the dialog during the pause and the query.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
