/*
 * Uploads a local image file, then registers the uploaded file's name as an album photo, with a
 * progress dialog shown meanwhile. onPreExecute opens the dialog and doInBackground runs
 * uploadHeadPhoto. onPostExecute closes the dialog and hands the BaseData result and any caught
 * exception to the callback under code 30. The error field is the only way the background step
 * reports a failure, because uploadHeadPhoto catches every exception and returns null.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.FileData;

public final class AddHeadPhotoTask extends BaseTask {
	/**
	 * Set only by uploadHeadPhoto when one of its calls throws; it stays null otherwise.
	 */
	private Exception error;
	private String photoPath;
	private Activity activity;
	private ProgressDialog progressDialog;
	private TaskCallback callback;
	public String tag = "AddHeadPhotoTask";
	private boolean debug = AppConfig.debug;

	public AddHeadPhotoTask(Activity activity, TaskCallback callback,
			String photoPath) {
		super();
		this.activity = activity;
		this.callback = callback;
		this.photoPath = photoPath;
	}

	private BaseData uploadHeadPhoto() {
		BaseData result = null;
		try {
			FileData photoData = AnywhereClient.getInstance().uploadFile("2", photoPath, 0);
			String photo = null;
			// Only the first returned name is used. A null result or an empty name list leaves
			// photo null, so no album call is made and null is returned with error still null.
			if (photoData != null && photoData.getNames() != null && photoData.getNames().size() > 0) {
				photo = photoData.getNames().get(0);
			}
			if (photo != null) {
				result = AnywhereClient.getInstance().photoApi().addAlbumPhotoV3(photo);
			}
		} catch (Exception e) {
			this.error = e;
		}

		return result;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return uploadHeadPhoto();
	}

	@Override
	protected final void onPostExecute(Object result) {
		BaseData r = (BaseData) result;
		dismissProgress();

		try {
			callback.onResult(30, r, error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void onPreExecute() {
		if (debug) {
			Log.d(tag, "onPreExecute()");
		}
		progressDialog = null;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在提交");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	@Override
	protected final void onCancelled() {
		System.out.println("cccccccccancel");
		dismissProgress();
	}

	/**
	 * Clears the field after dismissing, so the later of onCancelled and onPostExecute does
	 * nothing. An IllegalArgumentException from dismiss is ignored.
	 */
	private void dismissProgress() {
		try {
			if (null != progressDialog) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (IllegalArgumentException e) {
		}
	}
}
