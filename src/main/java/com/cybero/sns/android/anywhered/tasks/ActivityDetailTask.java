/*
 * Loads one activity's detail from the share API by its id while a progress dialog is shown.
 * onPreExecute creates and shows the dialog, and doInBackground runs fetchActivityDetail.
 * onPostExecute or onCancelled then closes the dialog through dismissDialog. A failed request
 * leaves the result null and stores the exception in error, and the callback receives both
 * together, so the caller must check both.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.result.ActivityData;

public final class ActivityDetailTask extends BaseTask {
	private TaskCallback listener;
	private Activity activity;
	private Exception error;
	private ProgressDialog progressDialog;
	private Integer activityId;

	public ActivityDetailTask(Activity activity, Integer activityId, TaskCallback listener) {
		this.activity = activity;
		this.listener = listener;
		this.activityId = activityId;
	}

	private ActivityData fetchActivityDetail() {
		ActivityData detailActivity = null;
		try {
			detailActivity = AnywhereClient.getInstance().getShareApi().shareDetail(activityId);
		} catch (Exception e) {
			error = e;
		}
		return detailActivity;
	}

	/**
	 * The field is cleared after dismissal, so a second call does nothing and onCancelled and
	 * onPostExecute can both call this.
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
		return fetchActivityDetail();
	}

	@Override
	protected final void onCancelled() {
		dismissDialog();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		ActivityData detailActivity = (ActivityData) result;

		dismissDialog();

		if (null != listener) {
			try {
				listener.onResult(65, detailActivity, error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = null;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在获取");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
}
