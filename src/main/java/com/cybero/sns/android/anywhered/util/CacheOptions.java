package com.cybero.sns.android.anywhered.util;

/** Which cache a file cache works in: the name of its folder under the app's cache. */
public final class CacheOptions {
	final String type;

	public CacheOptions(String type) {
		this.type = type;
	}
}
