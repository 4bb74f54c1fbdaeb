/*
 * Loads the next page of the user's points history from the points API, adds it to the list given
 * at construction, then passes that list to the callback. fetchPointsList uses the list's size as
 * the offset and 20 as the page size, and stores any exception in error. Only responses whose
 * result is "success" are merged; any other response leaves the list as it was.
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

public final class UserPointsListTask extends BaseTask {

	public String tag = "GetUserPointsHistoryTask";
	private boolean debug = AppConfig.debug;

	private TaskCallback listener;
	private List<TasksData> pointsHistory;
	private Exception error;

	public UserPointsListTask(List<TasksData> pointsHistory, TaskCallback listener) {
		this.listener = listener;
		this.pointsHistory = pointsHistory;
	}

	private Pair<BaseData, List<TasksData>> fetchPointsList() {
		if (debug) {
			Log.d(tag, "doInBackground()");
		}

		try {
			final BaseParam param = new BaseParam();

			if (null != pointsHistory && pointsHistory.size() > 0) {
				// For example, holding 60 entries requests 20 entries starting at index 60; an
				// empty or null list requests from 0.
				param.setFirst(pointsHistory.size());
			} else {
				param.setFirst(0);
			}
			param.setLimit(20);

			return AnywhereClient.getInstance().getPointsApi().userPointsList(param);
		} catch (Exception e) {
			error = e;
		}

		return null;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return fetchPointsList();
	}

	@Override
	protected final void onCancelled() {

	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(final Object result) {
		Pair<BaseData, List<TasksData>> points = (Pair<BaseData, List<TasksData>>) result;

		if (debug) {
			Log.d(tag, "onPostExecute()");
		}

		if (null != listener) {
			try {
				if (null != points && null != points.first
						&& "success".equals(points.first.getResult())) {
					if (null != points.second && points.second.size() > 0) {
						pointsHistory.addAll(points.second);
					}
				}
				// The callback receives the whole list, not just the new page, and the page is
				// already in it.
				listener.onResult(94,
						pointsHistory, error);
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
