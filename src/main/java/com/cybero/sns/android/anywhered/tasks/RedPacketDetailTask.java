/*
 * Fetches the details of one red packet by its string id while a progress dialog is shown, then
 * passes the result and any error to the callback. onPreExecute shows the dialog and
 * doInBackground runs fetchRedPacketDetail. onPostExecute or onCancelled closes the dialog through
 * dismissDialog before doing anything else. A failed request leaves the result null and the
 * exception in error.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.result.ObtainRedPkgDetailData;

public final class RedPacketDetailTask extends BaseTask {
	private Exception error;
	private Activity activity;
	private ProgressDialog progressDialog;
	private TaskCallback listener;
	private String redPkgId;

	public RedPacketDetailTask(Activity activity, TaskCallback listener, String redPkgId) {
		this.listener = listener;
		this.redPkgId = redPkgId;
		this.activity = activity;
	}

	private ObtainRedPkgDetailData fetchRedPacketDetail() {
		ObtainRedPkgDetailData redPacketDetail = null;
		try {
			redPacketDetail = AnywhereClient.getInstance().redPkgApi().getObtainRedPkgDetails(redPkgId);
		} catch (Exception e) {
			error = e;
		}

		return redPacketDetail;
	}

	/**
	 * dismiss can throw IllegalArgumentException when the dialog's window is already gone, for
	 * example after the activity has finished. The exception is swallowed so the callback still
	 * runs.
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
		return fetchRedPacketDetail();
	}

	@Override
	protected final void onCancelled() {
		dismissDialog();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		ObtainRedPkgDetailData obtainRedPkgDetailData = (ObtainRedPkgDetailData) result;

		dismissDialog();

		if (null != listener) {
			try {
				listener.onResult(161, obtainRedPkgDetailData, error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = null;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("请稍后");
		progressDialog.setIndeterminate(true);
		// The back key cannot close this dialog, so it stays up until onPostExecute or onCancelled
		// dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
