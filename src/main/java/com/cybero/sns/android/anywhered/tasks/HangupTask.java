/*
 * Ends one call by id through the call service and reports the BaseData reply to a TaskCallback
 * under code 146. No dialog is shown, and the request keeps any exception in error. onPostExecute
 * calls any listener whether the hangup succeeded or threw, passing a null reply when it threw.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.BaseData;

/**
 * 挂断通话
 *
 */
public final class HangupTask extends BaseTask {

    public String tag = "CallSomeOneTask";
    private boolean debug = AppConfig.debug;
	private TaskCallback listener;
	private Exception error;
	
	/**
	 * A String id here, whereas CallSomeOneTask takes an int callee id.
	 */
	private String callId;
	
	public HangupTask(String callId, TaskCallback listener) {
        this.listener = listener;
        this.callId = callId;
	}

    private BaseData hangUp() {
        if (debug)
            Log.d(tag, "doInBackground()");

        BaseData baseData = null;
        try {
        	baseData = AnywhereClient.getInstance().getCallService().hangup(callId);
        } catch (Exception e) {
            error = e;
        }

        return baseData;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return hangUp();
    }

    @Override
    protected void onCancelled() {

    }

    @Override
    protected void onPostExecute(Object result) {
        BaseData baseData = (BaseData) result;

        if (debug)
            Log.d(tag, "onPostExecute()");

        // Exceptions from the listener are printed and dropped, so they do not escape
        // onPostExecute.
        if (listener != null) {
            try {
                listener.onResult(146, baseData, error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onPreExecute() {
        if (debug)
            Log.d(tag, "onPreExecute()");
    }
}
