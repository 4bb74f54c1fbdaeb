/*
 * Loads one friend's detail in the background, sending the friend id with the caller's last known
 * location, and reports it to a TaskCallback with result code 128. The activity is held only
 * through a WeakReference, so a running request does not keep a closed screen in memory. The reply
 * is a Pair whose second part is cast to UserFileData. An empty reply or any exception leaves the
 * result null, with the exception kept in error.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.location.Location;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserFileData;

import java.lang.ref.WeakReference;

/**
 * 
 * 说明 : 获取好友详细信息
 * 
 */
public final class FriendDetailTask3 extends BaseTask {
    /**
     * Weak, so the activity can be collected while the request runs; get() may then return null.
     */
    private WeakReference<Activity> activityRef;
    private TaskCallback listener;
    private Exception error;
    private Integer userId;

    /**
     * @param activity
     *            依附的Activity
     * @param userId
     *            好友ID
     * @param listener
     *            回调监听器
     */
    public FriendDetailTask3(Activity activity, Integer userId, TaskCallback listener) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchFriendDetail();
    }

    @Override
    protected final void onPostExecute(Object result) {
        UserFileData data = (UserFileData) result;
        try {
            // A null listener is skipped, so the result is dropped.
            if (listener != null) {
                listener.onResult(128, data, error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 
     * 获取好友详细信息
     * 
     */
    private UserFileData fetchFriendDetail() {
        UserFileData result = null;
        try {
            Location locaiton = null;
            // The location is read only while the activity can still be reached.
            if (activityRef != null && activityRef.get() != null) {
                locaiton = ((Anywhered) activityRef.get().getApplication()).getLastKnownLocationOrThrow();
            }

            AnywhereClient client = AnywhereClient.getInstance();
            BaseParam param = new BaseParam();
            param.setUserId(userId);
            param.setLatitude(locaiton.getLatitude());
            param.setLongitude(locaiton.getLongitude());
            Pair back = client.getFriendApi().friendDetail(param);
            if (back != null && back.second != null) {
                // Only the second part of the pair is kept; the first part is dropped.
                result = (UserFileData) back.second;
            }
        } catch (Exception e) {
            error = e;
        }
        return result;
    }
}
