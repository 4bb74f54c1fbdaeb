/*
 * Loads a page of up to 20 nearby users in the background and reports it to a TaskCallback with
 * result code 13. When this is not a refresh and the caller's list is empty, the cached list is
 * tried first. Otherwise a ChanceParam is built from the last known location, the paging offset
 * and the stored sex and age filter. After a good reply the caller's existing users plus the new
 * page are cached, and only the new page is handed back. Any failure is kept in error and the
 * result becomes null.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.location.Location;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.ChanceParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.ChanceData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取附近的人，每次20位
 * 
 */
public final class ChancePeopleTask extends BaseTask{

	private Activity activity;
	private TaskCallback listener;
	private Exception error;
	private ChanceParam param;
	/**
	 * Users the caller already holds; its size is the paging offset for the next request, and this
	 * task only reads it.
	 */
	private List<UserData> users;
	/**
	 * True restarts paging at offset 0 and skips the cache read.
	 */
	private boolean refresh;

	public ChancePeopleTask(Activity activity, List<UserData> users, boolean refresh, TaskCallback listener) {
		this.activity = activity;
        this.users = users;
		this.listener = listener;
		this.param = new ChanceParam();
		this.refresh = refresh;
	}

	/**
	 * 获取附近的人
	 * 
	 * @return Pair<BaseData, ChanceData>
	 * 
	 */
	private Pair<BaseData, ChanceData> fetchChancePeople() {
		Pair<BaseData, ChanceData> result = null;
		try {
			Anywhered app = (Anywhered) activity.getApplication();

			if (!refresh && users.size() == 0) {
				try {
					// A failed cache read counts as a miss, so the request falls through to the
					// network.
					result = app.cacheReadObject(Pair.class, "MBC_LIST_PEOPLE", 10.0);
				} catch (Exception e) {
					result = null;
				}
				if (result != null) {
					return result;
				}
			}
			
			AnywhereClient client = AnywhereClient.getInstance();
			Location location = app.getLastKnownLocationOrThrow();
			param.setLatitude(location.getLatitude());
			param.setLongitude(location.getLongitude());
			if (refresh) {
				param.setFirst(0);
			} else {
				// Example: with 40 users already loaded, the request starts at user 40 and asks
				// for 20 more.
				param.setFirst(users.size());
			}
			//每次请求数据的个数为20
			param.setLimit(20);

			// 获取性别和年龄限制
			final String[] pairConditions = PreferenceCacheHelper.getPairInfo(app);

			if (pairConditions != null) {
				param.setSex(pairConditions[0]);
				// The "不限" choice clears the sex filter, so the server gets null.
				if("不限".equals(pairConditions[0])) {
					param.setSex(null);
				}
				Integer maxAge = null;
				if (pairConditions[1] != null && !pairConditions[1].equals("")) {
					// Example: a stored "2" becomes a max age of 3, while "6" becomes 7, which is
					// over 6, so the age filter is dropped. A non-numeric value throws here and
					// ends the fetch with an error.
					Integer tmp = Integer.parseInt(pairConditions[1]);
					// 选择项加1作为最大年龄
					++tmp;
					// 如果最大年龄大于6则将最大年龄置为空
					if (tmp > 6) {
						tmp = null;
					}
					maxAge = tmp;
				}
				param.setAge(maxAge);
			}
			result = client.discoverApi().chanceNearby(param);

			// 更新缓存
			if (result != null && result.second != null) {
				List<UserData> results = new ArrayList<UserData>();
				results.addAll(users);
				List<UserData> newResults = result.second.getUsers();
				if (newResults == null) {
					newResults = new ArrayList<UserData>();
				}
				// The pair is cached while it holds old plus new users, so a later cold load
				// restores the whole list. It is then reset to only the new page for the caller.
				results.addAll(newResults);	
				result.second.setUsers(results);
				app.cacheSaveObject(result, "MBC_LIST_PEOPLE");
				result.second.setUsers(newResults);
			}
		} catch (Exception e) {
			error = e;
			result = null;
		}

		
		return result;
	}



	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object result) {
		try {
			// Called on failure too, with a null result and the stored error; exceptions from the
			// callback are only printed.
			listener.onResult(13, (Pair<BaseData, ChanceData>) result, error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchChancePeople();
    }
}
