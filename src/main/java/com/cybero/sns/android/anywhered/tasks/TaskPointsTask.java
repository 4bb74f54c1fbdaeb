/*
 * Claims points for one task id through the points API while a progress dialog is shown, and
 * reports the outcome. Only a response whose result is "success" reaches the callback. A
 * non-success response shows its own description as a toast, or a server-failure message if it has
 * none. A null response, such as one caused by an exception stored in error, shows a
 * network-failure message. All of this feedback sits inside the listener null check, so with no
 * listener nothing is shown.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.PointsParam;
import com.ixvodex.hissian.result.BasePoints;

public final class TaskPointsTask extends BaseTask {

	public String tag = "UserPointsCheckinTask";
	private boolean debug = AppConfig.debug;

	private Context context;
	private ProgressDialog progressDialog;
	private TaskCallback listener;
	private Exception error;
	/**
	 * Copied into the PointsParam sent with the request.
	 */
	private int taskId;

	public TaskPointsTask(Context context, int taskId, TaskCallback listener) {
		this.context = context;
		this.listener = listener;
		this.taskId = taskId;
	}

	private BasePoints fetchTaskPoints() {
		if (debug) {
			Log.d(tag, "doInBackground()");
		}

		BasePoints userPoints = null;
		try {
			PointsParam param = new PointsParam();
			param.setTaskId(taskId);

			userPoints = AnywhereClient.getInstance().getPointsApi().getTaskPoints(param);
		} catch (Exception e) {
			error = e;
		}
		return userPoints;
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
		return fetchTaskPoints();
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

		// Closed first, so the dialog goes away on every branch below, including when the callback
		// throws.
		dismissDialog();

		if (null != listener) {
			try {
				if (null != basePoints) {
					if ("success".equals(basePoints.getResult())) {
						// error is always null on this branch, because any exception leaves
						// basePoints null.
						listener.onResult(96, basePoints, error);
					} else {
						if (basePoints.getDesc() != null) {
							Toast.makeText(context, basePoints.getDesc(), Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(context, "服务器链接失败，请稍后重试～", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(context, "网络链接失败，请稍后重试～", Toast.LENGTH_SHORT).show();
				}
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
		progressDialog.setMessage("领取积分");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
}
