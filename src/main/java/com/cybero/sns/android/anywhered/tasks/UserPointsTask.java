/*
 * Fetches one prize's detail by prizeId from the points API while a cancelable "正在获取" progress
 * dialog is shown. onPreExecute opens the dialog, doInBackground calls fetchPrizeDetail, and
 * onPostExecute closes it before checking the reply. Only a "success" status reaches the listener,
 * as the PrizeData with code 98; any other outcome ends with no callback. Cancelling closes the
 * dialog through the same dismissDialog helper.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.PrizeData;

/**
 * 获取奖品详情
 * 
 */
public final class UserPointsTask extends BaseTask {
    private TaskCallback listener;
    private Context context;
    private int prizeId;
    private ProgressDialog progressDialog;
    public String taskName  = "GetUserPointsTask";
    private boolean debug = AppConfig.debug;
    private Exception error;
    
    public UserPointsTask(Context context, int prizeId, TaskCallback listener){
        this.context = context;
        this.listener = listener;
        this.prizeId = prizeId;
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
        return fetchPrizeDetail();
    }
        
    @Override
    protected void onPostExecute(Object result) {
        Pair<BaseData, PrizeData> prize = (Pair<BaseData, PrizeData>) result;
        if(debug) Log.d(taskName, "onPostExecute()");
        // Dismissed before the status check, so the dialog closes whatever the outcome.
        dismissDialog();
        if(listener!=null){
            try{
                // Requires a non-null first whose result equals "success". A different or missing
                // status gives no callback, and any exception in this block is printed and
                // dropped.
                if(prize.first != null && prize.first.getResult() != null && prize.first.getResult().equals("success")){
                    listener.onResult(98, prize.second, error);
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
     * Returns the pair from prizeDetail unchanged, or null with the exception kept in error.
     */
    private Pair<BaseData, PrizeData> fetchPrizeDetail() {
        if(debug) Log.d(taskName, "doInBackground()");
        Pair<BaseData, PrizeData> pair = null;
        try {
            pair = AnywhereClient.getInstance().getPointsApi().prizeDetail(prizeId);
        } catch (Exception e) {
            error = e;
        } 
        return pair;
    }

    /**
     * Nulls the field so that a second call does nothing. An IllegalArgumentException from
     * dismiss, which Android throws for a detached window, is ignored.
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
