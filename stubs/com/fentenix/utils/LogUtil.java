// Stand-in for the FenteNix payment SDK (not available here): the SDK's log.
package com.fentenix.utils;

import android.util.Log;

public final class LogUtil {
	private static final String TAG = "FenteNix";

	private LogUtil() {
	}

	public static void verbose(String msg) {
		Log.v(TAG, msg);
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}
}
