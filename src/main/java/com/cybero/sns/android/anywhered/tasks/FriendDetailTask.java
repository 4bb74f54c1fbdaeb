/*
 * Loads one user's detail from the server and adds the device's last known coordinates to the
 * request when they are usable. The activity is held only through a WeakReference and is used
 * twice: to reach the Anywhered application for the location, and to show an error toast. A
 * non-null result goes to the listener with code 52. Otherwise, if the activity is still
 * reachable, NotificationsUtil shows the captured error.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.location.Location;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.NotificationsUtil;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.UserData;

import java.lang.ref.WeakReference;

/**
 * 获取好友详情
 * 
 */

public final class FriendDetailTask extends BaseTask {
    private TaskCallback listener;
    private WeakReference<Activity> activityRef;
    private Exception error;
    private Integer userId;
    
    public FriendDetailTask(Activity activity, Integer userId, TaskCallback listener) {
        activityRef = new WeakReference<Activity>(activity);
        this.userId = userId;
        this.listener = listener;
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        return fetchFriendDetail();
    }
        
    @Override
    protected void onPostExecute(Object result) {
        UserData friend = (UserData) result;
        if(friend != null && listener != null){
            try{
                listener.onResult(52, friend, error);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }else if(activityRef!=null && activityRef.get()!=null){
            NotificationsUtil.showErrorToast(activityRef.get(), error);
        }
    };

    private UserData fetchFriendDetail() {
        UserData friendDetailData = null;
        try {
            // The activity must still be reachable at this point. If the reference is cleared, or
            // getLastKnownLocationOrThrow throws, the exception is stored in error, the result
            // stays null, and onPostExecute takes the toast branch.
            Location loc = ((Anywhered) activityRef.get().getApplication()).getLastKnownLocationOrThrow();
            BaseParam param = new BaseParam();
            param.setUserId((userId));
            // A coordinate of exactly 0 counts as having no fix. For example, latitude 0 with
            // longitude 116.4 sends the request without coordinates. The inner try ignores setter
            // failures so that friendDetail is still called.
            if(loc!=null&&(loc.getLatitude()!= 0 && loc.getLongitude()!= 0)){
                try{
                    param.setLatitude(loc.getLatitude());
                    param.setLongitude(loc.getLongitude());
                }catch(Exception e){
                }
            }
            friendDetailData = AnywhereClient.getInstance().getUserApi()
                    .friendDetail(param);
        } catch (Exception e) {
            error = e;
        }
        return friendDetailData;
    }
}
