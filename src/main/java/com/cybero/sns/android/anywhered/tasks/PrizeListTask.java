/*
 * Loads the next page of prizes from the points API, appends it to the list the caller passed in,
 * and passes that same list to the callback. fetchPrizeList takes the page offset from the list's
 * current size, so repeated runs with one list step through the pages. A failed request stores its
 * exception in error and returns null, and the list then goes back unchanged with the error.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.PrizeData;

import java.util.List;

public final class PrizeListTask extends BaseTask {

	public String tag = "GetUserPointsGiftTask";
	private boolean debug = AppConfig.debug;

	private TaskCallback listener;
	private List<PrizeData> prizes;
	private Exception error;

	public PrizeListTask(List<PrizeData> prizes, TaskCallback listener) {
		this.listener = listener;
		this.prizes = prizes;
	}

	private Pair<BaseData, List<PrizeData>> fetchPrizeList() {
		if (debug) {
			Log.d(tag, "doInBackground()");
		}

		try {
			final BaseParam param = new BaseParam();

			// The offset equals the number of items already held: with 40 prizes loaded it asks
			// for items from index 40, 20 at a time. A null or empty list starts at 0.
			if (null != prizes && prizes.size() > 0) {
				param.setFirst(prizes.size());
			} else {
				param.setFirst(0);
			}
			param.setLimit(20);

			return AnywhereClient.getInstance().getPointsApi().prizeList(param);
		} catch (Exception e) {
			error = e;
		}

		return null;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return fetchPrizeList();
	}

	@Override
	protected final void onCancelled() {

	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(final Object result) {
		Pair<BaseData, List<PrizeData>> prizeList = (Pair<BaseData, List<PrizeData>>) result;

		if (debug) {
			Log.d(tag, "onPostExecute()");
		}

		if (null != listener) {
			try {
				// Items are appended only when the response reports "success"; otherwise the
				// callback still runs with the existing list.
				if (null != prizeList && null != prizeList.first
						&& "success".equals(prizeList.first.getResult())) {
					if (null != prizeList.second && prizeList.second.size() > 0) {
						prizes.addAll(prizeList.second);
					}
				}
				listener.onResult(97, prizes,
						error);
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
