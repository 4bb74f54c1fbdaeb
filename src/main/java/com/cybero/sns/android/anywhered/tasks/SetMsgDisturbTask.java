/*
 * Sends a group message-disturb setting from a GroupSettingParam to the group API in
 * doInBackground and keeps any exception in lastError. It then reports the result and that
 * exception to the callback with code 178. The task shows no dialog or toast, so all user feedback
 * comes from the callback.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.GroupSettingParam;
import com.ixvodex.hissian.result.BaseData;

/**
 * 设置群消息干扰
 *
 */
public final class SetMsgDisturbTask extends BaseTask {
	public String logTag = "SetMsgDisturbTask";
	private boolean debug = AppConfig.debug;
	
	private TaskCallback callback;
	private Exception lastError;
	private GroupSettingParam settings;

	public SetMsgDisturbTask(GroupSettingParam settings, TaskCallback callback) {
		super();
		this.callback = callback;
		this.settings = settings;
	}
	
	private BaseData setMsgDisturb() {
		if (debug)
			Log.d(logTag, "doInBackground()");
		BaseData result = null;
		try {
			result = AnywhereClient.getInstance().getGroupApi().setMsgDistrub(settings);
		} catch (Exception e) {
			lastError = e;
			if (debug)
				e.printStackTrace();
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return setMsgDisturb();
	}

	@Override
	protected void onPostExecute(Object obj) {
		BaseData result = (BaseData) obj;
		// The result is passed to BaseTask's onPostExecute before the callback runs.
		super.onPostExecute(result);
		if (debug)
			Log.d(logTag, "onPostExecute()");
        
		if(callback != null){
			try {
				callback.onResult(178, result, lastError);
			} catch (Exception e) {
				// Exceptions from the callback are swallowed and printed only when debug is on.
				if (debug)
					e.printStackTrace();
			}
		}
	}

}
