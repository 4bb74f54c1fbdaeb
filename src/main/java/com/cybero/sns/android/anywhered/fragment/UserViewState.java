/*
 * Per-user state for OtherPersonCenterFragment: the viewed id, whether it is the current user, the
 * profile from UserInfoLoader and the tasks tied to the page. When no cached profile exists, an
 * empty UserData is used and hasUserData becomes false, so relation is read either way.
 * sendRequest keeps at most one relation task alive by cancelling the previous one before starting
 * another.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.FriendDetailTask;
import com.cybero.sns.android.anywhered.tasks.FriendDetailTask2;
import com.cybero.sns.android.anywhered.tasks.FriendDetailTask3;
import com.cybero.sns.android.anywhered.tasks.RelationActionTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.cybero.sns.android.anywhered.util.UserInfoLoader;
import com.ixvodex.hissian.result.UserData;

/**
 * 用户主页状态
 * 
 */
final class UserViewState {

	boolean loading = false;
	boolean hasUserData = true;

	boolean isLoadingFlag;
	boolean isSelf;
	boolean isRunning;
	Integer userId;
	Integer relation;
	FriendSqlHelper sqlHelper;
	int retryCount;
	UserData userData;
	FriendDetailTask pageTask;
	RelationActionTask requestTask;
	FriendDetailTask2 albumTask;
	FriendDetailTask3 giftTask;

	public UserViewState(OtherPersonCenterFragment fragment, Integer userId) {
		
		this.userId = userId;
		// userId must be non-null because equals is called on it; it is compared with the static
		// currentUserId.
		this.isSelf = userId.equals(OtherPersonCenterFragment.currentUserId);
		this.sqlHelper = fragment.getMyApplication().getSqlHelperUser();
		
		this.userData = UserInfoLoader.getInstance(fragment.mAnywhered)
				.getUserInfo(userId);
		if (this.userData == null) {
			this.userData = new UserData();
			this.hasUserData = false;
		}
		this.relation = this.userData.getRelation();

	}

	/**
	 * Returns true when the task is null, already finished, or cancelled now or earlier. It
	 * returns false only when a running task refuses cancel(true) and is not cancelled.
	 */
	public static boolean cancelTask(BaseTask task) {
		if (task != null) {
			if (task.getStatus() != AsyncTask.Status.FINISHED) {
				if (OtherPersonCenterFragment.debugLog) {
					Log.d("OtherPersonCenterFragment", "request already running attempting to cancel: ");
				}
				if (!task.cancel(true) && !task.isCancelled()) {
					if (OtherPersonCenterFragment.debugLog) {
						Log.d("OtherPersonCenterFragment", "Unable to cancel task.");
					}
					return false;
				}
			}
		}
		return true;
	}

	public void sendRequest(Activity activity, int action, TaskCallback callback) {
		// A refused cancel leaves the old task running and shows a wait toast instead of starting
		// a second task.
		if (!cancelTask(this.requestTask)) {
			if (OtherPersonCenterFragment.debugLog) {
				Log.d("OtherPersonCenterFragment", "can not cancle mRequestToBeTask");
			}
			Toast.makeText(activity, "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
		} else {
			this.requestTask = new RelationActionTask(activity,
					this.userId, action, callback);
			// Stored in requestTask so the next sendRequest can cancel it.
			this.requestTask.executeParallel(new Void[0]);
		}
	}
}
