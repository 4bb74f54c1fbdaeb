/*
 * Fetches registration and login time data from the user API while a progress dialog is shown. A
 * response with no register time counts as no result: fetchRegisterTime returns null for it
 * without setting error, while an exception is stored in error. onPostExecute dismisses the
 * dialog, then passes a usable result to the callback or otherwise shows an error toast with
 * whatever error holds.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.util.NotificationsUtil;
import com.ixvodex.hissian.result.UtimeData;

public final class RegisterTimeTask extends BaseTask {
	private Activity activity;
	private ProgressDialog progressDialog;
	private TaskCallback listener;
	private Exception error;

	public RegisterTimeTask(Activity activity, TaskCallback listener) {
		this.activity = activity;
		this.listener = listener;
	}

	private UtimeData fetchRegisterTime() {
		UtimeData utimeData = null;
		try {
			utimeData = AnywhereClient.getInstance().getUserApi().regAndloginTime();
			// Treating a missing register time as a failure keeps this check in step with the one
			// in onPostExecute; on this path error stays null.
			if (null == utimeData || null == utimeData.getRegisterTime()) {
				return null;
			}
		} catch (Exception e) {
			error = e;
			return null;
		}
		return utimeData;
	}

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
		return fetchRegisterTime();
	}

	@Override
	protected final void onCancelled() {
		dismissDialog();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		UtimeData utimeData = (UtimeData) result;

		dismissDialog();

		if(null != utimeData && null != utimeData.getRegisterTime()) {
			try {
				listener.onResult(55, utimeData, error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			NotificationsUtil.showErrorToast(activity, error);
		}
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = null;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在获取信息!");
		progressDialog.setIndeterminate(true);
		// A back press only closes the dialog; no cancel handling is attached, so the request
		// still runs to the end.
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
}
