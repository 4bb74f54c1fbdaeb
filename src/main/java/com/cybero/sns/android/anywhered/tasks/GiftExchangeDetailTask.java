/*
 * Fetches one redemption order's detail by orderId from the points API while a cancelable "正在获取"
 * progress dialog is shown. onPreExecute opens the dialog, doInBackground calls fetchOrderDetail,
 * and onPostExecute closes the dialog before checking the reply. Only a "success" status reaches
 * the listener, as the OrderData with code 100. Any other outcome closes the dialog without a
 * callback.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.OrderData;
import com.ixvodex.hissian.result.Pair;

/**
 * 获取兑换详情
 * 
 */
public final class GiftExchangeDetailTask extends BaseTask {
    private TaskCallback listener;
    private Context context;
    private int orderId;
    private ProgressDialog progressDialog;
    public String taskName  = "GetGiftExchangeDetailTask";
    private boolean debug = AppConfig.debug;
    private Exception error;
    
    public GiftExchangeDetailTask(Context context, int orderId, TaskCallback listener){
        this.context = context;
        this.listener = listener;
        this.orderId = orderId;
    }
    
    @Override
    protected void onPreExecute() {
        if(debug) Log.d(taskName, "onPreExecute()");
        //显示等待框
        progressDialog = null;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在获取");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        return fetchOrderDetail();
    }
        
    @Override
    protected void onPostExecute(Object result) {
        Pair<BaseData, OrderData> prize = (Pair<BaseData, OrderData>) result;
        if(debug) Log.d(taskName, "onPostExecute()");
        // The dialog is dismissed before the status check, so it closes whether or not the
        // listener is called.
        dismissDialog();
        if(listener!=null){
            try{
                // Requires a non-null first and a result equal to "success". A different status or
                // a null result produces no callback. Exceptions thrown inside this try are
                // printed and dropped.
                if(prize.first != null && prize.first.getResult() != null && prize.first.getResult().equals("success")){
                    listener.onResult(100, prize.second, error);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCancelled() {
        dismissDialog();
    }

    /**
     * Returns the pair from userPrizeDetail unchanged. On an exception it returns null and leaves
     * the exception in error.
     */
    private Pair<BaseData, OrderData> fetchOrderDetail() {
        if(debug) Log.d(taskName, "doInBackground()");
        Pair<BaseData, OrderData> pair = null;
        try {
            pair = AnywhereClient.getInstance().getPointsApi().userPrizeDetail(orderId);
        } catch (Exception e) {
            error = e;
        } 
        return pair;
    }

    /**
     * Nulls the field so that repeated calls from onPostExecute and onCancelled do nothing. An
     * IllegalArgumentException from dismiss, which Android raises when the window has been
     * detached, is ignored.
     */
    private void dismissDialog() {
        try{
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }catch (IllegalArgumentException e) {
        }
    }
}
