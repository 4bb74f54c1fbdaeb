/*
 * Performs one relation action on another user, chosen by actionType: follow, unfollow, add to or
 * remove from the blacklist, or like. It then brings the UI and the local friend database in line
 * with the outcome. The constructor takes the friend database helper from the Anywhered
 * application and a LocalBroadcastManager. onPreExecute shows a shared progress dialog and
 * doInBackground calls the matching API. onPostExecute dismisses the dialog, toasts the outcome,
 * rewrites the stored relation after a follow or unfollow, and finally calls the callback with
 * actionType as the code.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.data.PushData;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.cybero.sns.android.anywhered.util.NotificationsUtil;
import com.cybero.sns.android.anywhered.util.ProgressHelper;
import com.ixvodex.hissian.result.BaseData;
import com.easemob.chatchange.utils.UserUtils;

public final class RelationActionTask extends BaseTask {
	private Activity activity;
	private FriendSqlHelper userDbHelper;
	private Integer userId;
	private int actionType;
	private TaskCallback callback;
	private Exception error;
	private LocalBroadcastManager broadcastManager;

	public RelationActionTask(Activity activity, Integer userId,
			int actionType, TaskCallback callback) {
		this.activity = activity;
		userDbHelper = ((Anywhered) this.activity.getApplication())
				.getSqlHelperUser();
		this.userId = userId;
		this.actionType = actionType;
		this.callback = callback;
		broadcastManager = LocalBroadcastManager.getInstance(this.activity);
	}

	private BaseData doRelationAction() {
		BaseData result = null;
		try {
			AnywhereClient client = AnywhereClient.getInstance();
			// Codes 70, 71, 3, 4 and 5 each map to one API call. Any other value makes no call and
			// returns null with error still null.
			switch (actionType) {
			case 70:
				result = client.getFriendApi().follow(userId);
				break;
			case 71:
				result = client.getFriendApi().defollow(userId);
				break;
			case 3:
				result = client.getBlackListApi().addBlackUser(userId);
				break;
			case 4:
				result = client.getBlackListApi().removeBlackUser(userId);
				break;
			case 5:
				result = client.userApi().addUserLike(userId);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.error = e;
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return doRelationAction();
	}

	@Override
	protected final void onPostExecute(Object r) {
		BaseData result = (BaseData) r;
		ProgressHelper.dismissDialog();
		// A null result means the call threw or the action code was unknown; the error toast gets
		// the caught exception, which may be null.
		if (result == null) {
			NotificationsUtil.showErrorToast(activity, error);
		} else {
			if ("success".equals(result.getResult())) {
				switch (actionType) {
				case 70:
					PushData data = new PushData();
					data.setUserId(userId);
					data.setType("friend");
					// The first broadcast carries only the push data of type "friend". The
					// relation extra is added to this same Intent afterwards, so the second
					// broadcast below carries both.
					Intent intent = new Intent(
							"com.cybero.sns.android.anywhered.push.INTENT_BROADCASE");
					intent.putExtra("EXTRA_INTENT_PUSHDATA", data);
					broadcastManager.sendBroadcast(intent);

					// A desc of "2" from the follow call selects the friends relation and any
					// other desc selects I-follow; the database update repeats the same test.
					if ("2".equals(result.getDesc())) {
						Toast.makeText(activity, "已经成为好友", Toast.LENGTH_SHORT)
								.show();
						intent.putExtra("com.qualera.peiban.EXTRA_USER_RELATION",
								Anywhered.RELATION_FREINDS);
					} else {
						Toast.makeText(activity, "关注成功", Toast.LENGTH_SHORT)
								.show();
						intent.putExtra("com.qualera.peiban.EXTRA_USER_RELATION",
								Anywhered.RELATION_I_FOLLOW);
					}

					// 更新数据库
					UserDataExt userExt = userDbHelper.getUser(userId);
					// Users missing from the local database are skipped; only stored users get
					// their relation saved and passed to UserUtils.
					if (userExt != null) {
						if ("2".equals(result.getDesc())) {
							userExt.setRelation(Anywhered.RELATION_FREINDS);
						} else {
							userExt.setRelation(Anywhered.RELATION_I_FOLLOW);
						}
						userDbHelper.saveUserDetail(userExt);
						UserUtils.putUserInfo(userId, userExt);
					}

					// 发送广播，通知关注变化
					broadcastManager.sendBroadcast(intent);
					break;
				case 71:
					Toast.makeText(activity, "取消关注成功",
							Toast.LENGTH_SHORT).show();

					// 更新数据库
					UserDataExt userExt2 = userDbHelper.getUser(userId);
					if (userExt2 != null) {
						// Unfollowing someone stored as a friend leaves them as following me. Any
						// other prior relation, including null, becomes stranger.
						if (userExt2.getRelation() != null
								&& userExt2.getRelation().equals(
										Anywhered.RELATION_FREINDS)) {
							userExt2.setRelation(Anywhered.RELATION_FOLLOW_ME);
						} else {
							userExt2.setRelation(Anywhered.RELATION_STRANGER);
						}
						userDbHelper.saveUserDetail(userExt2);
						UserUtils.putUserInfo(userId, userExt2);
					}
					break;
				// Blacklist actions change no local state. Code 5 reaches the default branch and
				// shows no toast on success.
				case 3:
					Toast.makeText(activity, "加入黑名单成功",
							Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(activity, "从黑名单解除成功",
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			} else {
				// On a non-success result the server's desc is shown, or a fixed failure text when
				// desc is null.
				String message = result.getDesc();
				message = (message == null ? "操作失败" : message);
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		}

		// The callback is optional here. When present, it gets the same result and error whatever
		// path was taken above.
		if (callback != null) {
			try {
				callback.onResult(this.actionType, result, error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void onPreExecute() {

		// 显示加载动画
		String mask = null;
		// Code 5 and unknown codes show no dialog, yet onPostExecute still calls
		// ProgressHelper.dismissDialog.
		switch (actionType) {
		case 70:
			mask = "正在加关注，请稍候...";
			break;
		case 71:
			mask = "正在取消关注，请稍候...";
			break;
		case 3:
			mask = "正在把TA加入黑名单，请稍侯...";
			break;
		case 4:
			mask = "正在从黑名单中解除，请稍候...";
			break;
		default:
			break;
		}
		if (mask != null) {
			ProgressHelper.showDialog(activity, mask);
		}

	}

}
