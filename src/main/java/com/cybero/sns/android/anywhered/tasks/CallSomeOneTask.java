/*
 * Asks the call service to place a call to the user with the given callee id and reports the
 * CallbackData to a TaskCallback under code 145. No dialog is shown, and onPreExecute only logs
 * when debug is set. onPostExecute calls any listener whether or not the request threw.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.CallbackData;

/**
 * 呼叫对方
 *
 */
public final class CallSomeOneTask extends BaseTask {

    public String tag = "CallSomeOneTask";
    private boolean debug = AppConfig.debug;
	private TaskCallback listener;
	private Exception error;
	
	/**
	 * Passed unchanged to callToShe.
	 */
	private int calleeId;
	
	public CallSomeOneTask(int calleeId, TaskCallback listener) {
        this.listener = listener;
        this.calleeId = calleeId;
	}

    private CallbackData callSomeOne() {
        if (debug)
            Log.d(tag, "doInBackground()");

        CallbackData callbackData = null;
        try {
            // On exception callbackData stays null and error holds the cause.
            callbackData = AnywhereClient.getInstance().getCallService().callToShe(calleeId);
        } catch (Exception e) {
            error = e;
        }

        return callbackData;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return callSomeOne();
    }

    @Override
    protected void onCancelled() {

    }

    @Override
    protected void onPostExecute(Object result) {
        CallbackData callbackData = (CallbackData) result;

        if (debug)
            Log.d(tag, "onPostExecute()");

        // The null check lets the task run without a listener. Exceptions from the listener are
        // printed and dropped.
        if (listener != null) {
            try {
                listener.onResult(145, callbackData, error);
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
