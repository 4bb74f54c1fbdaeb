/*
 * Reports chat messages through the chat API's newInform call. The constructor builds the
 * NewInformParam from scene, reason number, reported object id and the list of messages.
 * onPreExecute shows a cancelable progress dialog, and doInBackground sends the request.
 * onPostExecute closes the dialog and toasts either the server's desc text or a default message.
 * An exception during the request leaves the result null, and the exception is kept in error to be
 * shown instead.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.ixvodex.hissian.params.NewInformParam;
import com.ixvodex.hissian.result.BaseData;

import java.util.List;

final class ReportMessageTask extends BaseTask {

	private Activity activity;
	private NewInformParam param;
	private ProgressDialog progressDialog;
	private Exception error;

	public ReportMessageTask(final Activity activity, final Short toCallSide,
			final int reasonNo, final int InformedObjId,
			final List<NewInformParam.ChatMsgParam> msgs) {
		this.activity = activity;
		param = new NewInformParam();
		param.setScene(toCallSide);
		param.setInformReasonNo(reasonNo);
		param.setInformedObjId(InformedObjId);
		param.setMsgs(msgs);
		progressDialog = new ProgressDialog(activity);
	}

	private BaseData sendReport() {
		BaseData resultData = null;
		try {
			resultData = AnywhereClient.getInstance().chatApi().newInform(param);
		} catch (final Exception e) {
			// Kept for onPostExecute, which passes it to NotificationsUtil.showErrorToast when the
			// result is null.
			error = e;
		}
		return resultData;

	}

	@Override
	protected final Object doInBackground(final Object... arg0) {
		return sendReport();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final BaseData resultData = (BaseData) result;
		super.onPostExecute(resultData);
		// The dialog may already be gone if the user cancelled it, so dismiss runs only while it
		// is showing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (resultData == null) {
			NotificationsUtil.showErrorToast(activity, error);
		} else {
			// Success here comes from isSuccess rather than from comparing the result string with
			// "success" as ReportCallTask does.
			if (resultData.isSuccess()) {
				Toast.makeText(
						activity,
						resultData.getDesc() == null ? "举报成功！" : resultData
								.getDesc(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						activity,
						resultData.getDesc() == null ? "举报失败，请稍后重试！"
								: resultData.getDesc(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = null;
		// ProgressDialog.show already displays the dialog; because it is cancelable, the back key
		// closes it but does not stop the request.
		progressDialog = ProgressDialog.show(activity, null, "正在举报……");
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

}
