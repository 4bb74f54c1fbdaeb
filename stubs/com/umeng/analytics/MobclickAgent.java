// Stand-in for the Umeng analytics SDK (not available here): events and errors are only logged, online config has only the values a test puts.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static final Map<String, String> config = new HashMap<String, String>();

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.d(TAG, "event " + eventId + " " + label);
	}

	public static void reportError(Context context, String error) {
		Log.w(TAG, "error report: " + error);
	}

	public static void updateOnlineConfig(Context context) {
	}

	// like the SDK when a parameter was never fetched: empty, never null
	public static String getConfigParams(Context context, String key) {
		String value = config.get(key);
		return value == null ? "" : value;
	}

	/** for a test: a value as the online config would give it, or null for none */
	public static void setConfigParams(String key, String value) {
		config.put(key, value);
	}
}
