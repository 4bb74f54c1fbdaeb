/*
 * Fetches the settings data from the black-list API with no dialog, then passes it to the
 * callback, or passes null together with the caught exception if the request threw.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.result.SettingData;

public final class SettingTask extends BaseTask {
	private TaskCallback listener;
	private Exception error;

	public SettingTask(TaskCallback listener) {
		this.listener = listener;
	}

	private SettingData fetchSetting() {
		SettingData setting = null;
		try {
			setting = AnywhereClient.getInstance().getBlackListApi().getSetting();
		} catch (Exception e) {
			error = e;
		}
		return setting;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return fetchSetting();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		SettingData setting = (SettingData) result;
 
		if (null != listener) {
			try {
				// error is non-null only if the request threw; setting can still be null without
				// an error.
				listener.onResult(11, setting, error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
