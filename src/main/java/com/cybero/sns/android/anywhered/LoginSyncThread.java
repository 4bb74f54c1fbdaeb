/*
 * Background thread that logs in again and, on success, starts friend syncing unless the cached
 * user type is 0, so relogin runs off the UI thread.
 */
package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

final class LoginSyncThread extends Thread {
	final Anywhered app;

	LoginSyncThread(Anywhered application) {
		app = application;
	}

	@Override
	public final void run() {
		if (app.relogin()) {
			if (PreferenceCacheHelper
					.getUserType(app) != 0) {
				app
						.startFriendsTask();
			}

			if (AppConfig.debug) {
				System.out
						.println("startFriendsTask();//登陆成功启动好友同步任务");
			}
		}
	}
}
