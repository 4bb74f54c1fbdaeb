/*
 * Places a purchase through the pay service's buyVip call with the given BuyParam and reports the
 * resulting order to a TaskCallback. A non-cancelable progress dialog is shown in onPreExecute,
 * and the request runs in doInBackground with any exception kept in error. onPostExecute closes
 * the dialog and then calls the listener under code 116. When the call throws, the listener gets a
 * null order and a non-null error.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.BuyParam;
import com.ixvodex.hissian.result.BuyOrderData;

/**
 * 购买
 *
 */
public final class BuyOrderTask extends BaseTask {

    public String tag = "BuyOrderTask";
    private boolean debug = AppConfig.debug;

    private ProgressDialog progressDialog;
    private Context context;
    private TaskCallback listener;

    /**
     * Sent as given; the task neither reads nor changes it.
     */
    private BuyParam param;

    private Exception error;

    public BuyOrderTask(Context context, TaskCallback listener,
                        BuyParam param) {
        this.context = context;
        this.listener = listener;
        this.param = param;
    }

    private BuyOrderData buy() {
        if (debug)
            Log.d(tag, "doInBackground()");

        BuyOrderData buyOrderData = null;

        try {
            // buyOrderData stays null if this throws, and that null is what onPostExecute
            // forwards.
            buyOrderData = AnywhereClient.getInstance().getPayService().buyVip(param);
        } catch (Exception e) {
            error = e;
            if (debug)
                e.printStackTrace();
        }

        return buyOrderData;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return buy();
    }

    @Override
    protected void onCancelled() {

    }

    @Override
    protected void onPostExecute(Object result) {

        BuyOrderData buyOrderData = (BuyOrderData) result;

        if (debug)
            Log.d(tag, "onPostExecute()");

        // The dialog is closed before the listener runs, and an IllegalArgumentException from
        // dismiss is ignored so the listener is still called.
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
                listener.onResult(116, buyOrderData, error);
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
        progressDialog.setMessage("加载中");
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
