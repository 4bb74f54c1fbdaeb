/*
 * Loads a page of users who liked the current user. doInBackground tries the LIKE_LIST cache only
 * for a non-refresh first page, and otherwise queries the user API with the device location.
 * onPostExecute shows the server's description when the reply is not "success". It then passes the
 * ChanceData, or null, to the listener with code 14.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.location.Location;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.ChanceData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;
import java.util.List;

public final class LikedListTask extends BaseTask {

	private Activity activity;

	private Anywhered app;

	private Exception error;

	private int userCount;

	private List<UserData> users;

	private TaskCallback listener;

	private boolean refresh;

	public LikedListTask(Activity activity, boolean refresh, List<UserData> users, TaskCallback listener) {
		this.activity = activity;
		this.app = (Anywhered) activity.getApplication();
		// A snapshot of the list size taken at construction. It serves as the request offset and
		// also turns off the cache read for every page after the first.
		this.userCount = users.size();
		this.users = users;
		this.listener = listener;
		this.refresh = refresh;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Pair<BaseData, ChanceData> data = null;
		try {
			// 尝试从本地缓存读取
			if (refresh || userCount != 0) {
				data = null;
			} else {
				data = app.cacheReadObject(Pair.class, "LIKE_LIST", 10D);
			}
		} catch (Exception ignored) {
		}

		if (data == null) {
			try {
				AnywhereClient client = AnywhereClient.getInstance();
				Location location = app.getLastKnownLocationOrThrow();

				BaseParam param = new BaseParam();
				// The offset is the number of users the caller already has, so an empty list
				// requests from position 0, 20 at a time.
				param.setFirst(userCount);
				param.setLimit(20);
				param.setLatitude(location.getLatitude());
				param.setLongitude(location.getLongitude());

				data = client.getUserApi().likedList(param);
				if (data != null && data.second != null && data.second.getUsers() != null) {

					// The cache receives the caller's users plus the new page, but the listener
					// receives only the new page. Example: with 20 shown and 20 fetched, LIKE_LIST
					// stores 40 users while the callback sees 20. A later cold first load from the
					// cache therefore returns the whole merged list.
					List<UserData> list = new ArrayList<UserData>();

					List<UserData> controlList = data.second.getUsers();
					list.addAll(users);
					list.addAll(controlList);

					data.second.setUsers(list);

					app.cacheSaveObject(data, "LIKE_LIST");

					data.second.setUsers(controlList);
				}
			} catch (Exception e) {
				// Any failure here, including a missing location or a failed cache write, discards
				// partial data so the listener gets null along with the error.
				error = e;
				data = null;
			}
		}
		return data;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		Pair<BaseData, ChanceData> data = (Pair<BaseData, ChanceData>) result;
		if (listener != null) {
			if (data != null && data.first != null) {
				if (data.first.getResult() == null || !data.first.getResult().equals("success")) {
					if (data.first.getDesc() != null) {
						// 显示请求后的提示信息
						Toast.makeText(activity, data.first.getDesc(), Toast.LENGTH_SHORT).show();
					}
				}
			}
			try {
				listener.onResult(14, data != null ? data.second : null, error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
