/*
 * Removes a member from a group through the group API, using the GroupBaseParam supplied by the
 * caller, with a progress dialog shown while the request runs. onPostExecute closes the dialog and
 * reports the BaseData result and any caught exception under code 173. It then calls the
 * superclass hook.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.params.GroupBaseParam;
import com.ixvodex.hissian.result.BaseData;

public final class RemoveGroupMemberTask extends BaseTask {
	private GroupBaseParam param;
	private TaskCallback callback;
	private Exception error;
	private ProgressDialog progressDialog;
	private Context context;

	public RemoveGroupMemberTask(Activity activity, TaskCallback callback,
			GroupBaseParam param) {
		this.callback = callback;
		this.param = param;
		// The Activity is kept only as a Context for building the dialog.
		this.context = activity;
	}

	private BaseData removeMember() {
		BaseData result = null;
		try {
			result = AnywhereClient.getInstance().getGroupApi().removeGroupMember(param);
		} catch (Exception e) {
			error = e;
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return removeMember();
	}

	@Override
	protected final void onPostExecute(Object result) {
		BaseData obj = (BaseData) result;
		dismissProgress();
		try {
			// Exceptions from the callback, including a null callback, are ignored so that
			// super.onPostExecute still runs.
			callback.onResult(173, obj, error);
		} catch (Exception e) {
		}
		super.onPostExecute(obj);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = null;
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在删除...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	@Override
	protected final void onCancelled() {
		dismissProgress();
	}

	/**
	 * Clears the field after dismissing, so the later of onCancelled and onPostExecute does
	 * nothing.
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
