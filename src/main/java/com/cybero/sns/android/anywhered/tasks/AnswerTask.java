/*
 * Submits an AnswerParam on a background thread behind a non-cancelable progress dialog, then
 * reports through the callback with code 115. On success the listener receives the content string
 * passed to the constructor rather than the server data. On failure it receives the response,
 * after two error codes update the cached VIP status. On a null response it receives null plus any
 * exception.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.AnswerParam;
import com.ixvodex.hissian.result.BaseData;

/**
 * Post an answer of the target question
 */
public final class AnswerTask extends BaseTask {

    private TaskCallback listener;
    private String content;
    private AnswerParam param;
    private Exception exception;
    private ProgressDialog progressDialog;
    private Activity activity;

    public AnswerTask(AnswerParam param, String content, TaskCallback listener, Activity activity) {
        this.param = param;
        this.content = content;
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Any thrown exception is kept for onPostExecute, which then sees a null result.
     */
    private BaseData submitAnswer() {
        BaseData result = null;
        try {
            result = AnywhereClient.getInstance().hallApi().answer(param);
        } catch (Exception e) {
            this.exception = e;
        }
        return result;
    }

    @Override
    protected final void onPreExecute() {
    	progressDialog = null;
   	 	progressDialog = new ProgressDialog(activity);
       progressDialog.setMessage("请稍后");
       progressDialog.setIndeterminate(true);
       progressDialog.setCancelable(false);
       progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return submitAnswer();
    }

	@Override
	protected final void onCancelled() {
		dismissDialog();
	}

    @Override
    protected final void onPostExecute(Object result) {
    	BaseData data = (BaseData) result;
		dismissDialog();
		TaskCallback listener = this.listener;
		try {
			if (listener != null) {
				if (data != null) {
					if (data.getResult() != null && "success".equals(data.getResult()))
						this.listener.onResult(115, content, exception);
					else {
						if (data.getErrcode() != null) {
							// Errcode 802 stores VIP status true and 805 stores false before the
							// failure data is forwarded; any other code leaves the cached status
							// unchanged.
							if (data.getErrcode().equals(802)) {
								PreferenceCacheHelper.saveVipStatus(activity, true);
							} else if (data.getErrcode().equals(805)) {
								PreferenceCacheHelper.saveVipStatus(activity, false);
							}
						}
						this.listener.onResult(115, data, exception);
					}
				} else {
					// The toast appears only when an exception was caught; a null result without
					// one is forwarded to the listener silently.
					if (exception != null) Toast.makeText(activity, "网络连接失败，请检查网络!", Toast.LENGTH_SHORT).show();
					this.listener.onResult(115, null, exception);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
	 * Dismiss progress dialog
	 */
	private void dismissDialog() {
		// A detached window makes dismiss throw IllegalArgumentException, which is ignored; the
		// field is cleared so a second call does nothing.
		try {
			if(progressDialog != null) progressDialog.dismiss();
			progressDialog = null;
		} catch(IllegalArgumentException ignored) {}
	}
}
