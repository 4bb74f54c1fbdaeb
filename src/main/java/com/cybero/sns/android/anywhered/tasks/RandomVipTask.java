/*
 * Fetches up to 6 random VIP users near the app's last known location and reports the pair to a
 * TaskCallback with result code 118. It takes the Application, not an Activity, which it needs
 * only for the location lookup. A missing location or a failed request leaves the result null,
 * with the exception kept in error and printed in debug builds.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.location.Location;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.Anywhered;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.VipUserData;

import java.util.List;

/**
 * 
 * 说明 : 获取随机VIP用户
 *
 */
public final class RandomVipTask extends BaseTask<Void, Void, Object> {
	/**
	 * Package-private, unlike the other fields; doInBackground reads it for the location.
	 */
	Anywhered app;
	private TaskCallback listener;
	private Exception error;

	/**
	 * @param app
	 *            当前Application
	 * @param listener
	 *            回调监听器
	 */
	public RandomVipTask(Anywhered app, TaskCallback listener) {
		this.listener = listener;
		this.app = app;
	}



	
	/**
	 * 获取随机VIP
	 */
	private Pair<BaseData, List<VipUserData>> fetchRandomVip() {
		Pair<BaseData, List<VipUserData>> result = null;
		try {
			Location location = app.getLastKnownLocationOrThrow();
			BaseParam param = new BaseParam();
			// First page only: offset 0, up to 6 users.
			param.setFirst(0);
			param.setLimit(6);
			param.setLatitude(location.getLatitude());
			param.setLongitude(location.getLongitude());

			AnywhereClient client = AnywhereClient.getInstance();
			result = client.discoverApi().getRandomVip(param);

		} catch (Exception e) {
			error = e;
			if (AppConfig.debug) {
				e.printStackTrace();
			}
		}

		return result;
	}


	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object result) {
		// The base class handles the result first; the listener is then called even when the
		// result is null.
		super.onPostExecute(result);

		try {
			listener.onResult(118, (Pair<BaseData, List<VipUserData>>) result, error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    protected final Object doInBackground(Void... params) {
        return fetchRandomVip();
    }
}
