/*
 * Performs a points check-in request for the current user. onPreExecute shows a cancelable,
 * indeterminate progress dialog. doInBackground calls the points API's checkin with a null
 * argument and stores any exception in lastError instead of throwing. onPostExecute dismisses the
 * dialog; only a result whose getResult() equals "success" reaches the callback, and any other
 * result produces a toast with the server's description or a fallback network message. A null
 * result or a null callback produces no feedback at all.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.BaseData;

/**
 * 积分签到Task
 *
 */
public final class CheckinTask extends BaseTask {

	public String logTag = "UserPointsCheckinTask";
	private boolean debug = AppConfig.debug;
	private Context context;
	private ProgressDialog progressDialog;
	private Exception lastError;
	private TaskCallback callback;

	public CheckinTask(Context context, TaskCallback callback) {
		super();
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return checkin();
	}

	private BaseData checkin() {
		if (debug)
			Log.d(logTag, "doInBackground()");

		BaseData result = null;
		try {
			result = AnywhereClient.getInstance().getPointsApi().checkin(null);
		} catch (Exception e) {
			// The request failed, so result stays null, and onPostExecute then neither calls the
			// callback nor shows a toast.
			lastError = e;
		}
		return result;
	}

	@Override
	protected void onCancelled() {
		dismissDialog();
	}

	@Override
	protected void onPostExecute(Object obj) {
		BaseData result = (BaseData) obj;
		if (debug)
			Log.d(logTag, "onPostExecute()");
		dismissDialog();
		if (callback != null && result != null) {
			try {
				// Comparing from the constant keeps a null getResult() from throwing; a null
				// result string takes the failure branch.
				if ("success".equals(result.getResult())) {
					callback.onResult(95, result,
							lastError);
				} else {
					if (result.getDesc() != null) {
						Toast.makeText(context, result.getDesc(),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, "网络链接失败，请稍后重试～",
								Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * onCancelled and onPostExecute both call this, and nulling the field after the first dismiss
	 * makes any later call do nothing. An IllegalArgumentException from dismiss is swallowed.
	 */
	private void dismissDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (IllegalArgumentException e) {
		}
	}

	@Override
	protected void onPreExecute() {
		if (debug)
			Log.d(logTag, "onPreExecute()");
		progressDialog = null;
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在签到");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
		ProgressDialog localProgressDialog = progressDialog;
	}
}
