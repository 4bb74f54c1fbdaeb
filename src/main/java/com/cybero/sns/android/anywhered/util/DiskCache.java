/*
 * Manages a directory of cached files, each named cache_ plus the URL-encoded key. open() creates
 * the directory and a .nomedia marker, returns null if the directory is unusable, and caps the
 * size at the free space. Entries go into an access-ordered map: hasEntry adds a file when it
 * finds one on disk and drops the entry when its file has vanished. getFile and getPath only build
 * paths. clear deletes the cache_ files from disk.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.cybero.sns.android.anywhered.AppConfig;

import java.io.File;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DiskCache {
	private static final Boolean debugEnabled = AppConfig.debug;

	private static final FilenameFilter cacheFileFilter = new CacheFileFilter();

	private final File directory;
	/**
	 * Default of 500 MiB (1024 * 500 * 1024 bytes); the constructor always overwrites it.
	 */
	private long maxSize = 1024l * 500l * 1024;
	private final int maxEntries = 1000;
	private int cacheSize = 0;
	private final Map<String, String> entries;

	/** Number of files in cache. */
	private int entryCount = 0;

	private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
	private int quality = 100;

	private DiskCache(final File directory, final long maxSize) {
		// The true argument gives access order, so iteration runs from least to most recently
		// used; the synchronizedMap wrapper makes each single map call synchronized.
		entries = Collections
				.synchronizedMap(new LinkedHashMap<String, String>(100, 0.75f,
						true));
		this.directory = directory;
		this.maxSize = maxSize;
	}

	public static DiskCache open(final File directory, final long maxSize) {
		// A failed mkdirs is not checked here; the isDirectory and canWrite test below returns
		// null in that case.
		if (!directory.exists()) {
			directory.mkdirs();
		}
		final File nomedia = new File(directory, ".nomedia");
		try {
			if (!nomedia.exists()) {
				nomedia.createNewFile();
			}
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		// Callers must check for null, which is returned when the directory is missing or
		// read-only.
		if (!directory.isDirectory() || !directory.canWrite()) {
			return null;
		}
		final long availableSpace = CommonUtil
				.getAvailableSpace(directory);

		// Free space caps the size: with 500 MiB requested and 200 MiB free, the cache is opened
		// with 200 MiB.
		if (availableSpace > maxSize) {
			return new DiskCache(directory, maxSize);
		} else {
			return new DiskCache(directory, availableSpace);
		}
	}

	public static synchronized File getDiskCacheDir(final Context context,
			final String uniqueName) {
		String cachePath;
		// The external cache is used when storage is mounted or not removable; otherwise the
		// internal cache directory is used.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)
				|| !CommonUtil.isExternalStorageRemovable()) {
			cachePath = CommonUtil.getExternalCacheDir(
					context).getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		final File rootFile = new File(cachePath);
		if (!rootFile.exists()) {
			rootFile.mkdirs();
		}
		final File dir = new File(cachePath + File.separator + uniqueName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	public static String buildFilePath(final File directory,
			final String id) {
		String filename = null;
		try {
			// '*' is removed before encoding, so the id "a*b c" becomes cache_ab+c, and ids that
			// differ only by '*' share one file.
			filename = directory.getAbsolutePath()
					+ File.separator
					+ "cache_"
					+ URLEncoder.encode(id.replace("*", ""),
							"UTF-8");
		} catch (final UnsupportedEncodingException e) {
			// Every JVM supports UTF-8, so this branch is not expected; if it ran, the returned
			// path would be null.
			Log.e("DiskLruCache", "createFilePath - " + e);
		}
		return filename;
	}

	public final String getDirectory() {
		return directory != null ? directory.getAbsolutePath() : null;
	}

	public final void setCompressOptions(
			final Bitmap.CompressFormat compressFormat,
			final int quality) {
		this.compressFormat = compressFormat;
		this.quality = quality;
	}

	public final boolean hasEntry(final String url) {
		final String path = buildFilePath(directory, url);
		final File cachedFile = new File(path);
		final boolean fileIsExisted = cachedFile.exists();
		// A known entry whose file has been deleted is dropped, so the map follows what is on
		// disk.
		if (entries.containsKey(url)) {
			if (!fileIsExisted) {
				entries.remove(url);
				return false;
			} else {
				return true;
			}
		} else {
			// A file found on disk but not yet known is adopted: it is recorded, the count is
			// refreshed and its length is added to cacheSize.
			if (fileIsExisted) {
				entries.put(url, path);
				entryCount = entries.size();
				cacheSize += new File(path).length();
				return true;
			} else {
				return false;
			}
		}
	}

	public final File getFile(final String url) {
		final String path = buildFilePath(directory, url);
		return new File(path);
	}

	public final void clear() {
		// Only cache_ files are deleted, so .nomedia stays; entries, entryCount and cacheSize are
		// left unchanged.
		final File[] files = directory.listFiles(cacheFileFilter);
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				files[i].delete();
			}
		}
	}

	public final String getPath(final String url) {
		return buildFilePath(directory, url);
	}
}
