/*
 * Sends one call-API request inviting the user identified by userId to call the current user, then
 * reports the BaseData reply with code 167. A failure leaves the reply null and is passed as the
 * error argument. A null listener is skipped, and exceptions thrown by the listener are printed
 * rather than propagated.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.BaseData;

/**
 * <p>Title: InviteFrdCallMeTask</p>
 * <p>Description: 邀请好友打电话给自己</p>
 * 
 */
public final class InviteFrdCallMeTask extends BaseTask {

	public String tag = "InviteFrdCallMeTask";

	private boolean debug = AppConfig.debug;

	private TaskCallback listener;

	private Exception error;
	
	private Integer userId;

	public InviteFrdCallMeTask(TaskCallback listener, Integer userId) {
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
			result = AnywhereClient.getInstance().getCallApi().inviteFrdCallMe(userId);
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
				listener.onResult(167, baseData, error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
