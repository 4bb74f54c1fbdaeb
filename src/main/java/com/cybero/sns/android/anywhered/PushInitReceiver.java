/*
 * Receiver that, on any broadcast, scans the running app processes and logs a push-initialisation
 * message when one named com.qualera.peiban has this process's pid.
 */
package com.cybero.sns.android.anywhered;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import java.util.List;

final class PushInitReceiver extends BroadcastReceiver {
	final Anywhered app;

	PushInitReceiver(Anywhered application) {
		app = application;
	}

	@Override
	public final void onReceive(Context paramContext, Intent paramIntent) {
		try {
			List localList = ((ActivityManager) app
					.getSystemService("activity"))
					.getRunningAppProcesses();

			int i = 0;
			while (true) {
				// The loop ends only by returning here after the last entry; a null list fails on
				// size() and, like any other exception, is printed by the catch.
				if (i >= localList.size()) {
					return;
				}

				ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) localList
						.get(i);
				if (("com.qualera.peiban".equals(localRunningAppProcessInfo.processName))
						&& (localRunningAppProcessInfo.pid == Process
								.myPid()))
					Log.d("push", "push初始化");
				i += 1;
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
