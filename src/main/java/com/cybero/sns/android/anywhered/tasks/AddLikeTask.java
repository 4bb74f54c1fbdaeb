/*
 * Sends a like for the given actId on a background thread while an indeterminate, cancelable
 * progress dialog is shown. The raw server response and any caught exception then go to the
 * callback. onPreExecute shows the dialog on the UI thread and doInBackground calls the share API.
 * onPostExecute or onCancelled then dismisses the dialog, and the exception field written on the
 * worker thread is read afterwards on the UI thread.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.BaseData;

public final class AddLikeTask extends BaseTask {

    public String tag = "AddLikeTask";
    private boolean debug = AppConfig.debug;
    private TaskCallback listener;
    private Exception exception;
    private Integer actId; // approve actId
    private ProgressDialog progressDialog;
    private Context context;

    public AddLikeTask(Context context, TaskCallback listener, Integer actId) {
    	this.context = context;
        this.listener = listener;
        this.actId = actId;
    }

    /**
     * Returns null when the call throws, leaving the exception in the field for onPostExecute to
     * forward.
     */
    private BaseData addLike() {
        BaseData result = null;
        try {
            AnywhereClient client = AnywhereClient.getInstance();
            result = client.getShareApi().addActLike(this.actId); // execute like
        } catch (Exception e) {
            this.exception = e;
        }
        return result;
    }

    @Override
    protected final void onPreExecute() {
    	 if (debug) Log.d(tag, "onPreExecute()");
    	progressDialog = null;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在提交");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
        
       
    }
    
    /**
	 * Dismiss progress dialog
	 */
	private void dismissDialog() {
		// dismiss can throw IllegalArgumentException when the dialog's window is no longer
		// attached, for example after the activity is gone, so that case is swallowed.
		try {
			if(progressDialog != null) progressDialog.dismiss();
			progressDialog = null;
		} catch(IllegalArgumentException ignored) {}
	}

    @Override
    protected final Object doInBackground(Object... params) {
        return addLike();
    }

    
    @Override
	protected final void onCancelled() {
		// AsyncTask does not run onPostExecute after cancellation, so the dialog is closed here
		// instead.
		dismissDialog();
	}
    
    @Override
    protected final void onPostExecute(Object result) {
    	BaseData data = (BaseData) result;
		dismissDialog();
		if (listener != null) {
			try {
				// No success check is done here: code 5 carries the response, which may be null,
				// and any exception for the listener to interpret.
				listener.onResult(5, data, exception);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
}
