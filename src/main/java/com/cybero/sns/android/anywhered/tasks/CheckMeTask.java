/*
 * Sends a verification request to the account service, carrying the given code and a device
 * description. When the reply's result is "failure", it sends a local fail broadcast. There is no
 * callback: the outcome is signalled only through LocalBroadcastManager, so any receiver must be
 * registered for that action. Exceptions in the request are printed and leave a null reply, which
 * sends nothing.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.ixvodex.hissian.params.EncryptParam;
import com.ixvodex.hissian.result.BaseData;

/**
 * 校验软件
 *
 */
public final class CheckMeTask extends BaseTask {

    public String tag = "CheckMeTask";
    private boolean debug = AppConfig.debug;

    private SlidingFragmentActivity activity;
    private String code;
    private LocalBroadcastManager broadcastManager;

    public CheckMeTask(SlidingFragmentActivity activity, String code) {
        this.activity = activity;
        this.code = code;
        // Obtained from the activity at construction, before the task runs, so onPostExecute can
        // broadcast with it.
        broadcastManager = LocalBroadcastManager.getInstance(activity);
    }

    private BaseData verifyDevice() {
        BaseData baseData = null;

        try {

            // For example, model X1 with SDK 19 and release 4.4 gives X1_19_4.4.
            String mobile = Build.MODEL + "_" + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE;
            EncryptParam param = new EncryptParam();
            param.setCode(code);
            param.setMobile(mobile);

            baseData = AnywhereClient.getInstance().getAccountService().verifySoft(param);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseData;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return verifyDevice();
    }

    @Override
    protected void onCancelled() {

    }

    @Override
    protected void onPostExecute(Object result) {
        BaseData baseData = (BaseData) result;

        // Only a non-empty result is examined. Any value other than "failure", including
        // "success", sends no broadcast.
        if (baseData != null && baseData.getResult() != null && !baseData.getResult().equals(""))
        {
            if (baseData.getResult().equals("failure")) {
                // A LocalBroadcastManager broadcast is delivered only to receivers registered in
                // the same process.
                broadcastManager.sendBroadcast(new Intent("com.qualera.peibanINTENT_ACTION_CHECKMECODE_FAIL"));
            }
        }

    }

    @Override
    protected void onPreExecute() {
        if (debug)
            Log.d(tag, "onPreExecute()");
    }
}
