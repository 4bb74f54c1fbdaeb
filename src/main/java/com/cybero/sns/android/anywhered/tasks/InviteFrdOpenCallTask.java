/*
 * Sends one call-API request, inviteFrdOpenCall, for the user identified by userId and reports the
 * BaseData reply with code 166. A failure leaves the reply null and is passed as the error
 * argument. A null listener is skipped, and exceptions thrown by the listener are printed rather
 * than propagated.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.BaseData;

/**
 * <p>Title: InviteFrdOpenCallTask</p>
 * <p>Description: 邀请好友通过</p>
 * 
 */
public final class InviteFrdOpenCallTask extends BaseTask {

	public String tag = "InviteFrdOpenCallTask";

	private boolean debug = AppConfig.debug;

	private TaskCallback listener;

	private Exception error;
	
	private Integer userId;
	
	public InviteFrdOpenCallTask(TaskCallback listener, Integer userId) {
		this.listener = listener;
		this.userId = userId;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (debug) {
			Log.d(tag, "onPreExecute()");
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		if (debug) {
			Log.d(tag, "doInBackground()");
		}
		BaseData result = null;
		try {
			// The exception is kept in error so onPostExecute can forward it.
			result = AnywhereClient.getInstance().getCallApi().inviteFrdOpenCall(userId);
		} catch (Exception e) {
			error = e;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		BaseData baseData = (BaseData)result;
		super.onPostExecute(result);
		if (debug) {
			Log.d(tag, "onPostExecute()");
		}
		if (listener != null) {
			try {
				listener.onResult(166, baseData, error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
