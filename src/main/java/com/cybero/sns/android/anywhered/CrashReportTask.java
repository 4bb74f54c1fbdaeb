/*
 * Background task that reads the saved error log, sends it through MobclickAgent.reportError and
 * then deletes it. A log of 10 characters or fewer is neither sent nor deleted, and any exception
 * is printed and swallowed, so the task returns null.
 */
package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.util.FileLogger;
import com.umeng.analytics.MobclickAgent;

final class CrashReportTask extends BaseTask {

	@Override
	protected final Object doInBackground(final Object... params) {
		return reportCrashLog();
	}

	private Void reportCrashLog() {
		try {
			String log = FileLogger.readErrorLog(activity);
			if (log != null && log.length() > 10) {
				MobclickAgent.reportError(activity, log);
				FileLogger.deleteErrorLog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	final MainActivity activity;
	CrashReportTask(MainActivity activity) {
		this.activity = activity;
	}

}
