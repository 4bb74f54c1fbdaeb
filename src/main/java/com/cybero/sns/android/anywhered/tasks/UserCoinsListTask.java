/*
 * Loads the next page of the user's coin history from the points API and appends it to the list
 * supplied by the caller. The offset comes from the list's size and the page size is fixed at 20,
 * so one list reused across runs grows page by page. The callback receives that same list together
 * with any exception that fetchCoinsList stored in error.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.TasksData;

import java.util.List;

public final class UserCoinsListTask extends BaseTask {

	public String tag = "GetUserPointsHistoryTask";
	private boolean debug = AppConfig.debug;

	private TaskCallback listener;
	private List<TasksData> coinsHistory;
	private Exception error;

	public UserCoinsListTask(List<TasksData> coinsHistory, TaskCallback listener) {
		this.listener = listener;
		this.coinsHistory = coinsHistory;
	}

	private Pair<BaseData, List<TasksData>> fetchCoinsList() {
		if (debug) {
			Log.d(tag, "doInBackground()");
		}

		try {
			final BaseParam param = new BaseParam();

			// For example, a null or empty list gives offset 0; after one page of 20 it asks from
			// 20, then from 40.
			if (null != coinsHistory && coinsHistory.size() > 0) {
				param.setFirst(coinsHistory.size());
			} else {
				param.setFirst(0);
			}
			param.setLimit(20);

			return AnywhereClient.getInstance().getPointsApi().userCoinsList(param);
		} catch (Exception e) {
			error = e;
		}

		return null;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return fetchCoinsList();
	}

	@Override
	protected final void onCancelled() {

	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(final Object result) {
		Pair<BaseData, List<TasksData>> coins = (Pair<BaseData, List<TasksData>>) result;

		if (debug) {
			Log.d(tag, "onPostExecute()");
		}

		if (null != listener) {
			try {
				// A non-success or empty response leaves the list untouched, but the callback
				// still runs.
				if (null != coins && null != coins.first
						&& "success".equals(coins.first.getResult())) {
					if (null != coins.second && coins.second.size() > 0) {
						coinsHistory.addAll(coins.second);
					}
				}
				listener.onResult(158,
						coinsHistory, error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		if (debug) {
			Log.d(tag, "onPreExecute()");
		}
	}
}
