/*
 * Fetches the user's current points from the points API while a progress dialog is shown, then
 * passes the result and any exception to the callback. onPreExecute shows the dialog and
 * doInBackground runs fetchUserPoints. onPostExecute or onCancelled closes the dialog through
 * dismissDialog. The response's result field is not checked here, so the callback receives a
 * non-success response as it is.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.BasePoints;

public final class UserPointsTask2 extends BaseTask {

	public String tag = "GetUserPointsTask";
	private boolean debug = AppConfig.debug;

	private Context context;
	private ProgressDialog progressDialog;
	private TaskCallback listener;
	private Exception error;

	public UserPointsTask2(Context context, TaskCallback listener) {
		this.context = context;
		this.listener = listener;
	}

	private BasePoints fetchUserPoints() {
		if (debug) {
			Log.d(tag, "doInBackground()");
		}

		BasePoints userPoints = null;
		try {
			userPoints = AnywhereClient.getInstance().getPointsApi().getUserPoints();
		} catch (Exception e) {
			error = e;
		}
		return userPoints;
	}

	/**
	 * The field is cleared after dismissal so a later call does nothing. An
	 * IllegalArgumentException from dismiss, thrown when the window is already detached, is
	 * swallowed.
	 */
	private void dismissDialog() {
		try {
			if (null != progressDialog) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (IllegalArgumentException e) {
		}
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return fetchUserPoints();
	}

	@Override
	protected final void onCancelled() {
		dismissDialog();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		BasePoints basePoints = (BasePoints) result;

		if (debug) {
			Log.d(tag, "onPostExecute()");
		}

		dismissDialog();

		if(null != listener) {
			try {
				// If the request threw, basePoints is null and error holds the exception; a null
				// result can also arrive with no error.
				listener.onResult(92, basePoints, error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		if (debug) {
			Log.d(tag, "onPreExecute()");
		}
		progressDialog = null;
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在获取");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
}
