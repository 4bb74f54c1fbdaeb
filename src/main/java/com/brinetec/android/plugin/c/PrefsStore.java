package com.brinetec.android.plugin.c;

import android.content.Context;

// The plugin's named SharedPreferences (see PluginConfig.prefsName) and its resource look-up by name
public final class PrefsStore {

	public static String get(Context context, String prefsName, String key) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
	}

	// a null value removes the key
	public static void put(Context context, String prefsName, String key, String value) {
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static int getResourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
