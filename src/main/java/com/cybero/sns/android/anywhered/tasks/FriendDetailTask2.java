/*
 * Fetches a friend's status data by id from the user API and passes it to the callback, or shows
 * an error toast when nothing usable came back. The fetch keeps only the second element of the
 * returned pair and stores any exception in error. onPostExecute reads error to choose the branch.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.util.NotificationsUtil;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserStatusData;

import java.lang.ref.WeakReference;

public final class FriendDetailTask2 extends BaseTask {
	/**
	 * Held weakly so a pending request does not keep the activity alive; the toast is skipped once
	 * the activity is gone.
	 */
	private WeakReference<Activity> activityRef;
	private TaskCallback listener;
	private Exception error = null;
	private Integer friendId;

	public FriendDetailTask2(Activity activity, Integer friendId, TaskCallback listener) {
		activityRef = new WeakReference<Activity>(activity);
		this.friendId = friendId;
		this.listener = listener;
	}

	private UserStatusData fetchFriendDetail() {
    	UserStatusData userPoints = null;
        try {
        	Pair pair = AnywhereClient.getInstance().getUserApi().friendDetailList(friendId);
			// If this cast fails, the catch below records it, so it counts as an error.
			if (null != pair && null != pair.second) {
				userPoints = (UserStatusData) pair.second;
			}
		} catch (Exception e) {
			error = e;
			return null;
		}
		return userPoints;
    }
    
    @Override
    protected final Object doInBackground(final Object... params) {
        return fetchFriendDetail();
    }

    @Override
    protected final void onPostExecute(final Object result) {
    	UserStatusData userPoints = (UserStatusData) result;
        
    	if (null != userPoints && null == error) {
    		try {
    			listener.onResult(53, userPoints, error);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	} else {
    		if (activityRef != null && activityRef.get() != null) {
    			NotificationsUtil.showErrorToast(activityRef.get(), error);
    		}
    	}        
    }
}
