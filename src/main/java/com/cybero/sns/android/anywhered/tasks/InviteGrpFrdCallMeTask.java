/*
 * Asks friends in a group to call the current user. doInBackground wraps both group identifiers in
 * a GroupBaseParam and sends it through the call API. onPostExecute reports the BaseData reply,
 * which is null on failure, with code 168 and any captured exception. A null listener is skipped.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.GroupBaseParam;
import com.ixvodex.hissian.result.BaseData;

/**
 * <p>Title: InviteGrpFrdCallMeTask</p>
 * <p>Description: 邀请群组中好友通过</p>
 * 
 */
public final class InviteGrpFrdCallMeTask extends BaseTask {

	public String tag = "InviteGrpFrdCallMeTask";

	private boolean debug = AppConfig.debug;

	private TaskCallback listener;

	private Exception error;
	
	private String easemobGroupId;
	
	private Integer groupId;
	
	public InviteGrpFrdCallMeTask(TaskCallback listener, String easemobGroupId, Integer groupId) {
		this.listener = listener;
		this.easemobGroupId = easemobGroupId;
		this.groupId = groupId;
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
			// Both identifiers go into one parameter object: the string group id and the numeric
			// group id.
			GroupBaseParam baseParam = new GroupBaseParam();
			baseParam.setEasemobGrpId(easemobGroupId);
			baseParam.setGroupId(groupId);
			// This log line is written even when debug is off, unlike the task's other log calls.
			Log.d(tag, "环信id:"+easemobGroupId+"-----我的群组id:"+groupId);
			result = AnywhereClient.getInstance().getCallApi().inviteFrdCallMeInGroup(baseParam);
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
				listener.onResult(168, baseData, error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
