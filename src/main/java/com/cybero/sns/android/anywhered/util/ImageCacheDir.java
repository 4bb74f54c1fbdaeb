/*
 * Picks the directory for cached images, a LazyList folder on mounted external storage or else the
 * app's internal cache directory, and creates it if missing.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class ImageCacheDir {
	File directory;

	public ImageCacheDir(final Context context) {
		//Find the dir to save cached images
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			directory = new File(android.os.Environment
					.getExternalStorageDirectory(), "LazyList");
		} else {
			directory = context.getCacheDir();
		}
		if (!directory.exists()) {
			directory.mkdirs();
		}

	}

}
