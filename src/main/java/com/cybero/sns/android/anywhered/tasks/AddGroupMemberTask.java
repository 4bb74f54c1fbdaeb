/*
 * Submits a caller-built group-member invitation and reports the outcome through a TaskCallback.
 * onPreExecute shows a cancellable progress dialog and doInBackground calls the group API through
 * addGroupMember. onPostExecute and onCancelled both close the dialog. Only onPostExecute notifies
 * the listener, with code 175, the returned group detail (null on failure) and any captured
 * exception.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.GroupBaseParam;
import com.ixvodex.hissian.result.GroupDetailData;

public final class AddGroupMemberTask extends BaseTask {

	public String tag = "AddGroupMemberTask";

	private boolean debug = AppConfig.debug;

	private TaskCallback listener;

	private Context context;

	private ProgressDialog progressDialog;

	private Exception error;

	private GroupBaseParam param;

	public AddGroupMemberTask(Context context, TaskCallback listener, GroupBaseParam param) {
		this.context = context;
		this.listener = listener;
		this.param = param;
	}

	/**
	 * Dismissing can throw IllegalArgumentException when the dialog's window is already detached.
	 * The exception is swallowed so the listener is still notified, and clearing the field makes a
	 * second call do nothing.
	 */
	private void dismissDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (IllegalArgumentException ignored) {
		}
	}

	/**
	 * An exception from the API call is stored in error instead of thrown, so the result stays
	 * null and onPostExecute forwards the failure to the listener.
	 */
	private GroupDetailData addGroupMember() {
		 GroupDetailData result = null;
			try {
				result = AnywhereClient.getInstance().getGroupApi().addGroupMember(param);//邀请好友群聊
			} catch (Exception e) {
				error = e;
			}
		return result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (debug) {
			Log.d(tag, "onPreExecute()");
		}

		progressDialog = null;
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在提交");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return addGroupMember();//邀请好友群聊
	}

	@Override
	protected void onCancelled() {
		dismissDialog();
	}

	@Override
	protected void onPostExecute(Object result) {
		GroupDetailData  resu = (GroupDetailData) result;
		super.onPostExecute(result);
		dismissDialog();
		if (listener != null) {
			try {
				listener.onResult(175, resu, error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
