/*
 * Fetches the list of coin purchase options from the pay service and hands it to a TaskCallback.
 * onPreExecute shows an indeterminate, cancelable progress dialog. doInBackground calls the pay
 * service and keeps any exception in error. onPostExecute or onCancelled closes the dialog through
 * dismissProgress. The listener is called only when the returned BaseData reports "success", and
 * then it receives just the list, under code 155.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.BuyCoinData;
import com.ixvodex.hissian.result.Pair;

import java.util.List;

/**
 * 购买金币列表
 *
 */
public final class BuyCoinsListTask extends BaseTask {

    public String tag = "BuyCoinsListTask";
    private boolean debug = AppConfig.debug;

    private ProgressDialog progressDialog;
    private Context context;
    private TaskCallback listener;

    /**
     * Set when the service call throws and read later in onPostExecute; it stays null whenever the
     * call returned normally.
     */
    private Exception error;

    public BuyCoinsListTask(Context context, TaskCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns null when the service throws, since pair is only assigned after a normal return.
     */
    private Pair<BaseData, List<BuyCoinData>> loadBuyCoinsList() {
        if (debug)
            Log.d(tag, "doInBackground()");

        Pair<BaseData, List<BuyCoinData>> pair = null;
        try {
            pair = AnywhereClient.getInstance().getPayService().buyCoinsList();
        } catch (Exception e) {
            error = e;
        }

        return pair;
    }


    @Override
    protected Object doInBackground(Object... params) {
        return loadBuyCoinsList();
    }

    @Override
    protected void onCancelled() {
        dismissProgress();
    }

    @Override
    protected void onPostExecute(Object result) {
        @SuppressWarnings("unchecked")
        Pair<BaseData, List<BuyCoinData>> pair = (Pair<BaseData, List<BuyCoinData>>) result;

        if (debug)
            Log.d(tag, "onPostExecute()");

        dismissProgress();

        if (listener != null) {
            try {
                // A null pair makes this dereference throw NullPointerException, which the catch
                // prints, so a failed load never reaches the listener. When the listener is
                // reached, error is null because the pair was returned normally.
                if (pair.first != null
                        && pair.first.getResult() != null
                        && pair.first.getResult().equals("success")) {
                    listener.onResult(155, pair.second, error);
                }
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
        progressDialog.setMessage("正在获取金币列表");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Shared by onPostExecute and onCancelled. Nulling the field makes a second call do nothing,
     * and an IllegalArgumentException from dismiss is swallowed so the caller carries on.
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
