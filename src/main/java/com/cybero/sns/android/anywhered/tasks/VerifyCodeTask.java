/*
 * Requests a verification code for a phone number and code type through the account API while a
 * titled, cancelable progress dialog is shown. The CodeParam is filled once in the constructor.
 * doInBackground sends it with getVerifyCode and keeps any exception. onPostExecute closes the
 * dialog and passes code 27, the BaseData reply or null, and that exception to the listener.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.CodeParam;
import com.ixvodex.hissian.result.BaseData;

public final class VerifyCodeTask extends BaseTask {
    public String tag = "LoginTask";
    private boolean debug = AppConfig.debug;
    private Activity activity;
    private TaskCallback listener;
    /**
     * Filled in the constructor. The background step only reads it.
     */
    private CodeParam param;
    private ProgressDialog progressDialog;
    
    /**
     * Set only when getVerifyCode throws, and delivered to the listener with the null result.
     */
    private Exception lastException;
    
    public VerifyCodeTask(Activity activity, TaskCallback listener, String phone, Integer type) {
        this.activity = activity;
        this.listener = listener;
        
        this.param = new CodeParam();
        this.param.setPhone(phone);
        this.param.setType(type);
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
        
        return requestVerifyCode();
    }
    
    /**
     * Returns null if the request throws, with the cause kept in lastException.
     */
    private BaseData requestVerifyCode() {
        BaseData codeRes = null;
        
        try {
            codeRes = AnywhereClient.getInstance().getAccountApi().getVerifyCode(param);
        } catch (Exception e) {
            lastException = e;
        }
        
        return codeRes;
    }
    
    /**
     * The field is cleared after dismissal so onCancelled and onPostExecute cannot dismiss twice.
     * An IllegalArgumentException from dismiss is ignored.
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
        BaseData codeRes = (BaseData) result;
        
        dismissProgress();
        
        // The listener is not null-checked here. A NullPointerException from a null listener, like
        // any exception from the callback, is caught and printed.
        try {
            listener.onResult(27, codeRes, lastException);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    @Override
    protected final void onPreExecute() {
        if (debug) Log.d(tag, "onPreExecute()");
        
        progressDialog = null;
        // The dialog is built from the Activity given to the constructor. Cancelling it closes
        // only the dialog.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("稍等");
        progressDialog.setMessage("正在获取");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
}
