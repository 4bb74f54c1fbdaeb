/*
 * Fetches the first 10 top VIP users near the app's last known location and passes the pair to a
 * TaskCallback with result code 119. Errors from the location lookup or the call are kept in
 * error, and the result is then null.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.location.Location;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserBaseData;

import java.util.List;

/**
 * 
 * 大V活动接口
 * 
 */
public final class TopVipTask extends BaseTask<Void, Void, Object> {
	private Anywhered app;
	private TaskCallback listener;
	private Exception error;

	public TopVipTask(Anywhered app, TaskCallback listener) {
		this.app = app;
		this.listener = listener;
	}

	/**
	 * 大V活动接口
	 */
	private Pair<BaseData, List<UserBaseData>> fetchTopVipUsers() {
		Pair<BaseData, List<UserBaseData>> result = null;
		try {
			BaseParam param = new BaseParam();
			Location location = app.getLastKnownLocationOrThrow();
			param.setFirst(0);
			param.setLimit(10);
			param.setLatitude(location.getLatitude());
			param.setLongitude(location.getLongitude());

			AnywhereClient client = AnywhereClient.getInstance();
			result = client.discoverApi().getTopVipUsers(param);
		} catch (Exception e) {
			error = e;
		}

		return result;
	}

    @SuppressWarnings("unchecked")
    @Override
	protected final void onPostExecute(Object result) {
		try {
            listener.onResult(119, (Pair<BaseData, List<UserBaseData>>) result, error);
			// Runs after the listener; if the listener throws, this call is skipped and the
			// exception printed.
			super.onPostExecute(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    protected final Object doInBackground(Void... params) {
        return fetchTopVipUsers();
    }
}
