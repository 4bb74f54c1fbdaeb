/*
 * Loads one page of 20 visitors for a user, trying a local cache for the first page and otherwise
 * querying the server at the current location. Each fetched page is merged with the users the
 * caller already holds, and that accumulated list is cached. Only the new page goes to the
 * callback with code 15. A response without visitor data toasts its description.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhere.model.NameInfo;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.location.LocationConverter;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.ChanceData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * Get list of users who visiting ones page
 */
public final class VisitorsTask extends BaseTask {

    private Activity activity;
    private TaskCallback listener;
    private Exception exception;
    private Anywhered application;
    private Integer userId; // target userId
    private boolean forceRefresh; // skip the cached first page
    private int offset;
    private List<UserData> users;

    public VisitorsTask(Activity activity, Integer userId, boolean forceRefresh, List<UserData> users, TaskCallback listener) {
        this.activity = activity;
        this.application = (Anywhered) this.activity.getApplication();
        this.userId = userId;
        this.listener = listener;
        // The offset is the size of the list already shown, so users must not be null; passing 20
        // loaded users requests items from index 20.
        this.offset = users.size();
        this.users = users;
        this.forceRefresh = forceRefresh;
    }

    @SuppressWarnings("unchecked")
    private Pair<BaseData, ChanceData> loadVisitors() {
    	Pair<BaseData, ChanceData> result = null;
    	// Try to load from local cache
        try {
            // The cache is read only for the first page when refresh is not forced, with 10.0
            // passed as the last argument; a failed read falls through to the network. Since the
            // saved object holds the accumulated list, a hit can return more than one page of
            // users.
            if (!forceRefresh && offset == 0) {
                result = application.cacheReadObject(Pair.class, "LIKE_LIST" + userId, 10.0);
            }
        } catch (Exception ignored) {
            result = null;
        }
        
        if (result == null) {
	        try {
	        	AnywhereClient client = AnywhereClient.getInstance();
	            NameInfo location = LocationConverter.convert(application.getLastKnownLocationOrThrow());
	            BaseParam param = new BaseParam();
	            param.setUserId(userId);
	            param.setFirst(offset);
	            param.setLimit(20);
	            // The converted location carries latitude in firstName and longitude in lastName
	            // as strings, parsed back into doubles here.
	            param.setLatitude(Double.parseDouble(location.firstName));
	            param.setLongitude(Double.parseDouble(location.lastName));
	            result = client.getAccountService().getVisitors(param);
	            if (result != null && result.second != null && result.second.getUsers() != null) {
	            	// With 20 users held and a page of 20 returned, the saved object lists all 40
	            	// while the returned pair is reset to the 20 new ones.
	            	List<UserData> newUsers = new ArrayList<UserData>();
	            	List<UserData> temp = result.second.getUsers();
	            	newUsers.addAll(this.users);
	            	newUsers.addAll(temp);
	                result.second.setUsers(newUsers);
	                // Cache the accumulated list locally, then hand back only the new page.
	                application.cacheSaveObject(result, "LIKE_LIST" + this.userId);
	                result.second.setUsers(temp);
	            }
	        } catch (Exception e) {
	            this.exception = e;
	            result = null;
	        }
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadVisitors();
    }

    @Override
    protected final void onPostExecute(Object result) {
    	@SuppressWarnings("unchecked")
		Pair<BaseData, ChanceData> pair = (Pair<BaseData, ChanceData>) result;
		if (listener != null) {
			// A pair with a header but no payload has its description toasted; the listener is
			// still called, receiving null.
			if (pair != null && pair.second == null) {
				if (pair.first != null) {
					if (pair.first.getDesc() != null)
						Toast.makeText(activity, pair.first.getDesc(), Toast.LENGTH_SHORT).show();
				}
			}
			try {
				listener.onResult(15, pair != null ? pair.second : null, exception);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
}
