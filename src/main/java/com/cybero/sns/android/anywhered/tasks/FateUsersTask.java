/*
 * Fetches one page of users near the device's last known location, filtered by sex and a
 * caller-chosen type, and hands the raw API pair to the listener with code 133. The paging
 * position lives in the static offset, which every instance shares, so each new task continues
 * where the previous one stopped.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.location.Location;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.ixvodex.hissian.params.FateParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserFateData;

import java.util.List;

public final class FateUsersTask extends BaseTask<Integer, Void, Object> {

	private Activity activity;

	private Anywhered app;

	private Exception error;

	private List<UserFateData> users;

	private String sex;

	private TaskCallback listener;

	private int type;

	/**
	 * Shared by all instances. It is reset to 0 when a task starts with an empty list and advanced
	 * by 20 after each request that returns without throwing.
	 */
	private static int offset = 0;

	private int limit = 20;

	public FateUsersTask(Activity activity, List<UserFateData> users, String sex, int type, TaskCallback listener) {
		this.activity = activity;
		this.app = (Anywhered) activity.getApplication();
		this.users = users;
		this.sex = sex;
		this.type = type;
		this.listener = listener;
	}

	@Override
	protected Object doInBackground(Integer... params) {
		Pair<BaseData, List<UserFateData>> data = null;
		try {
			Location location = app.getLastKnownLocationOrThrow();
			AnywhereClient client = AnywhereClient.getInstance();
			FateParam param = new FateParam();
			param.setLatitude(location.getLatitude());
			param.setLongitude(location.getLongitude());

			// Example: an empty list sends first 0 and leaves offset at 20. The next task, holding
			// those 20 users, sends first 20 and the type of the 20th user, then moves offset to
			// 40.
			if (users.size() != 0) {
				param.setLastUserType(users.get(users.size() - 1).getType());
			} else {
				param.setLastUserType(null);
				offset = 0;
			}
			param.setFirst(offset);
			param.setLimit(limit);
			param.setSex(sex);

			data = client.lotApi().getFateUsers(type, param);

			offset += 20;
		} catch (Exception e) {
			error = e;
		}
		return data;
	}

	@Override
	protected void onPostExecute(Object result) {
		try {
			// When the location lookup or the request fails, result is null and error holds the
			// exception.
			listener.onResult(133, result, error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
