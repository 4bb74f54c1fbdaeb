/*
 * Sends a red packet described by a RedPkgParam. onPreExecute shows a non-cancelable progress
 * dialog. doInBackground calls the red-packet API and keeps any exception in lastError.
 * onPostExecute dismisses the dialog and passes the result, which may be null, together with
 * lastError to the callback under code 159. The task does no success check of its own, so reading
 * the result is left entirely to the callback.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.RedPkgParam;
import com.ixvodex.hissian.result.RedPkgBaseData;

/**
 * 发红包
 *
 */
public final class SendRedPacketTask extends BaseTask {
	
	public String logTag = "SendRedPackgeTask";
	private boolean debug = AppConfig.debug;
	
	private TaskCallback callback;
	private Exception lastError;
	private Context context;
	private ProgressDialog progressDialog;

	private RedPkgParam param;
	
	public SendRedPacketTask(Context context, TaskCallback callback, RedPkgParam param) {
		super();
		this.context = context;
		this.callback = callback;
		this.param = param;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return sendRedPacket();
	}
	
	private RedPkgBaseData sendRedPacket() {
		if (debug)
			Log.d(logTag, "doInBackground()");
		RedPkgBaseData result = null;
		try {
			result = AnywhereClient.getInstance().redPkgApi().sendRedPackage(param);
		} catch (Exception e) {
			lastError = e;
			if (debug)
				e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected void onCancelled() {
	}

	@Override
	protected void onPostExecute(Object obj) {
		RedPkgBaseData result = (RedPkgBaseData) obj;
		if (debug)
			Log.d(logTag, "onPostExecute()");
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				// Nulling the field after dismiss keeps a repeated dismiss from touching the same
				// dialog.
				progressDialog = null;
			}
		} catch (IllegalArgumentException e) {
		}
		
		if(callback != null){
			try {
				// A null result is still forwarded, so the callback has to tell failure apart by
				// looking at the result and lastError.
				callback.onResult(159, result, lastError);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	@Override
	protected void onPreExecute() {
		if (debug)
			Log.d(logTag, "onPreExecute()");
		progressDialog = null;
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("发送中");
		progressDialog.setIndeterminate(true);
		// Non-cancelable, so the user cannot back out of the dialog while the packet is being
		// sent; in this class only onPostExecute dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.show();
		ProgressDialog localProgressDialog = progressDialog;
	}

}
