/*
 * Fetches up to 20 VIP users starting at the given index, near the application's last known
 * position. The resulting pair is forwarded with code 120 even when it is null.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.location.Location;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserData;

import java.util.List;

/**
 * Get a page of VIP users starting at a given offset
 */
public final class VipUsersTask extends BaseTask {

    private Activity activity;
    private TaskCallback listener;
    private Exception exception;
    private BaseParam param;
    private int first;

    /**
     * first is sent unchanged as the request's first index; the page size is fixed at 20 in
     * fetchVipUsers.
     */
    public VipUsersTask(Activity activity, int first, TaskCallback listener) {
        this.activity = activity;
        this.first = first;
        this.listener = listener;
        this.param = new BaseParam();
        
    }

    private Pair<BaseData, List<UserData>> fetchVipUsers() {
    	Pair<BaseData, List<UserData>> result = null;
        try {
        	Anywhered application = (Anywhered) activity.getApplication();
        	AnywhereClient client = AnywhereClient.getInstance();
            // With no known location this throws, so the exception is stored and the callback
            // receives a null pair with it.
            Location currentLocation = application.getLastKnownLocationOrThrow();
            param.setLatitude(currentLocation.getLatitude());
            param.setLongitude(currentLocation.getLongitude());
            param.setFirst(this.first);
            param.setLimit(20);
            result = client.discoverApi().getVipUsers(param);
        } catch (Exception e) {
            this.exception = e;
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchVipUsers();
    }

    @Override
    protected final void onPostExecute(Object result) {
        @SuppressWarnings("unchecked")
		Pair<BaseData, List<UserData>> pair = (Pair<BaseData, List<UserData>>) result;
        try {
			// Server failures and thrown exceptions both arrive here, so the listener must handle
			// a null pair and check the exception.
			listener.onResult(120, pair, exception);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
