/*
 * Background request that saves one edited text value, picked by a type code, and reports the
 * outcome on the UI thread. onPreExecute shows a progress dialog that onPostExecute dismisses
 * first thing; doInBackground only calls requestData, which keeps any thrown exception in error
 * and returns null in that case. On a success result the task broadcasts the change where one
 * applies, marks the activity as saved and finishes it. A non-success result shows the server's
 * description when there is one, and a null result shows an error toast built from the stored
 * exception.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.cybero.sns.android.anywhered.util.NotificationsUtil;
import com.cybero.sns.android.anywhered.util.ProgressHelper;
import com.ixvodex.hissian.params.FriendParam;
import com.ixvodex.hissian.params.GroupBaseParam;
import com.ixvodex.hissian.result.BaseData;

final class ModifyUserInfoTask extends BaseTask {

	private Anywhered app;
	private FriendSqlHelper userSqlHelper;
	private Exception error;
	/**
	 * Type code: 1 signature, 2 friend remark name, 3 group name, 4 group description.
	 */
	private int type;

	final ModifyUserNickAndSignActivity activity;
	private ModifyUserNickAndSignActivity context;
	private String content;

	public ModifyUserInfoTask(final ModifyUserNickAndSignActivity activity, final ModifyUserNickAndSignActivity context, String content, int type) {
		super();
		this.activity = activity;
		this.context = context;
		this.app = this.context.getAnywheredApp();
		this.userSqlHelper = app.getSqlHelperUser();
		this.content = content;
		this.type = type;
	}

	private BaseData requestData() {
		BaseData result = null;
		try {
			if (type == 1) {
				result = AnywhereClient.getInstance().getUserApi().editSign(content);
			} else if (type == 2) {
				// The remark is tied to the user id read from the activity, so that id must be set
				// before the task runs.
				FriendParam para = new FriendParam();
				para.setUserId(activity.userId);
				para.setRemark(content);
				result = AnywhereClient.getInstance().getFriendApi().addRemarkName(para);
			} else if (type == 3) {
				GroupBaseParam para = new GroupBaseParam();
				para.setGroupId(activity.groupId);
				para.setName(content);
			} else if (type == 4) {
				GroupBaseParam para = new GroupBaseParam();
				para.setGroupId(activity.groupId);
				para.setDescribe(content);
			}
		} catch (Exception e) {
			// The exception is kept for onPostExecute, which hands it to the error toast when no
			// result came back.
			this.error = e;
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return requestData();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		BaseData data = (BaseData)result;
		ProgressHelper.dismissDialog();
		if (data != null) {
			if (data.getResult().equals("success")) {
				if (type == 1) {
					Toast.makeText(context, "修改成功！", Toast.LENGTH_SHORT).show();
					// The new signature is sent through the activity's broadcast manager, using
					// the action string also as the extra's key, for any receiver of that action.
					Intent intent = new Intent("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_SIGNS");
					intent.putExtra("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_SIGNS", content);
					context.broadcastManager.sendBroadcast(intent);
					context.saved = true;
					context.finish();
				} else if (type == 2) {
					Toast.makeText(context, "备注名修改成功", Toast.LENGTH_LONG).show();
					// The locally cached user row is updated too when one exists for this id, so
					// the stored remark matches what the server accepted.
					UserDataExt localUser = this.userSqlHelper.getUser(Integer.valueOf(this.activity.userId));
					if (localUser != null) {
						localUser.setRemark(content);
						this.userSqlHelper.saveUserDetail(localUser);
					}
					Intent intent = new Intent("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_REMARKS");
					// Receivers get both the user id and the new remark text.
					intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", this.activity.userId);
					intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_REMARKS", content);
					this.context.broadcastManager.sendBroadcast(intent);
					this.context.saved = true;
					this.context.finish();
				} else if (type == 3) {
					context.saved = true;
					context.finish();
				} else if (type == 4) {
					context.saved = true;
					context.finish();
				}
			} else {
				// 错误提示
				if (data.getDesc() != null)
					Toast.makeText(context, data.getDesc(), Toast.LENGTH_SHORT).show();
			}
		}else{
			// The exception captured in requestData, if any, is passed to the error toast helper.
			NotificationsUtil.showErrorToast(context, error);
		}
	}

	@Override
	protected final void onPreExecute() {
		// The dialog shown here is closed by ProgressHelper.dismissDialog at the start of
		// onPostExecute.
		ProgressHelper.showDialog(context, "正在修改ing!");
	}

}
