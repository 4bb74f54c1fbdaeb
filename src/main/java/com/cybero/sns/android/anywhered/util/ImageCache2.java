package com.cybero.sns.android.anywhered.util;

import android.content.Context;

import java.io.File;

/** Looks a key up among the files of one cache folder (the folder ImageLoader downloads "images" into). */
public final class ImageCache2 {
	private final Context context;
	private final CacheOptions options;

	public ImageCache2(Context context, CacheOptions options) {
		this.context = context;
		this.options = options;
	}

	// the cached file for key, or null when there is none
	public File getDiskFile(Object key) {
		if (key == null)
			return null;
		File dir = DiskCache.getDiskCacheDir(context, options.type);
		File file = new File(DiskCache.buildFilePath(dir, String.valueOf(key)));
		return file.exists() ? file : null;
	}
}
