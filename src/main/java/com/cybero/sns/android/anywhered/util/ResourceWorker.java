/*
 * Loads remote resources into local files off the UI thread. loadResource goes through
 * cancelPotentialWork, which either flags an in-flight ResourceTask for the same key or starts a
 * new one in parallel; that task calls back into getResource, which returns a cached file or
 * downloads it. A null type means the app-wide HTTP DiskCache, otherwise a per-type cache
 * directory. State shared with ResourceTask (paused, viewTags, pendingTasks, listener) is
 * package-visible, and pendingTasks and loadingKeys are each guarded by synchronizing on the
 * collection itself.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceWorker {

	static final boolean DEBUG = AppConfig.debug;

	private ResourceCallback callback;

	/**
	 * Tasks read this before loading and again when posting, delivering null while it is true.
	 */
	protected boolean paused = false;

	ConcurrentHashMap<View, String> viewTags = new ConcurrentHashMap<View, String>();

	HashMap<String, ResourceTask> pendingTasks = new HashMap<String, ResourceTask>();

	/**
	 * Collects, once each, every source whose first download attempt did not return a file.
	 */
	private ArrayList<String> loadingKeys = new ArrayList<String>();

	protected Context context;

	ResourceListener listener;

	public ResourceWorker(final Context context) {
		this.context = context;
	}

	/**
	 * Streams the URL into path in 4096-byte chunks and returns the file only when the transfer
	 * ends without an exception and, if the server sent a content length, the byte count matches
	 * it; otherwise the partial file is deleted and null is returned, so callers never receive a
	 * truncated file.
	 */
	private static File downloadResource(final String urlPath, final String path, final ResourceCallback callback) {

		final File file = new File(path);
		if (DEBUG) {
			Log.d("ResourceWorker", "downloadResource - downloading - " + urlPath);
		}
		CommonUtil.disableKeepAlive();

		HttpURLConnection conn = null;

		InputStream input = null;
		BufferedOutputStream output = null;
		boolean completed = false;
		try {
			final URL url = new URL(urlPath);
			conn = (HttpURLConnection) url.openConnection();
			// Requesting identity encoding keeps the body uncompressed, so getContentLength is
			// comparable with the bytes actually read.
			conn.setRequestProperty("Accept-Encoding", "identity");
			input = new BufferedInputStream(conn.getInputStream(), 8192);
			output = new BufferedOutputStream(new FileOutputStream(file), 8192);

			final int totalSize = conn.getContentLength();
			int currentSize = 0;
			int percent = 0;
			final byte data[] = new byte[4096];
			int count;
			while ((count = input.read(data)) != -1) {
				output.write(data, 0, count);
				currentSize += count;
				if (totalSize > 0) {
					percent = currentSize * 100 / totalSize;
				}
			}
			if (callback != null) {
				urlPath.toString();
			}
			// when the content length is known, only a download that reached it counts
			completed = totalSize <= 0 || currentSize == totalSize;
		} catch (final Exception e) {
			Log.w("ResourceWorker", "Error in downloadResource - " + e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			try {
				if (output != null) {
					output.close();
				}
			} catch (final IOException e) {
				Log.w("ResourceWorker", "Error in downloadResource - " + e);
			}
		}
		if (!completed) {
			file.delete();
			return null;
		}
		return file;
	}

	/**
	 * Views carry their task under the R.id.image_data tag, wrapped in a TaskHolder's weak
	 * reference, so a collected task or an untagged view gives null.
	 */
	static ResourceTask getTaskFromView(final View view) {
		if (view != null) {
			final Object tag = view.getTag(R.id.image_data);
			if (tag instanceof TaskHolder) {
				final TaskHolder holder = (TaskHolder) tag;
				final ResourceTask task = holder.taskRef.get();
				return task;
			}
		}
		return null;
	}

	protected static void reset() {
	}

	/**
	 * Returns the local file for source: a cache hit returns at once, otherwise the source string
	 * is treated as a URL and downloaded into that same path, with up to two attempts.
	 */
	private Object fetchResource(final Object source, final String type, final String fileName) {
		File resourceFile = null;
		if (type == null) {
			final DiskCache diskCache = Anywhered.getHttpCache();
			if (diskCache == null) {
				if (DEBUG) {
					Log.e("ResourceWorker", "no http cache exists");
				}
				return null;
			}
			// The path is computed before the entry check so that a miss downloads straight into
			// the cache location.
			resourceFile = new File(diskCache.getPath(String.valueOf(source)));
			if (diskCache.hasEntry(String.valueOf(source))) {
				if (DEBUG) {
					Log.d("ResourceWorker", "downloadBitmap - found in http cache - " + source);
				}
				return resourceFile;
			}
		} else {
			final File dir = DiskCache.getDiskCacheDir(context, type);
			final String fullPath;
			if (fileName == null) {
				// Without an explicit file name the cache derives one from the source; with one,
				// it is appended to the type directory unchanged.
				fullPath = DiskCache.buildFilePath(dir, String.valueOf(source));
			} else {
				fullPath = dir.getAbsolutePath() + File.separator + fileName;
			}
			resourceFile = new File(fullPath);
			if (resourceFile.exists()) {
				return resourceFile;
			}
		}
		File downloadedFile = null;
		try {
			int retryTimes = 0;
			// Stops at the first non-null file or after two attempts.
			while (downloadedFile == null && retryTimes < 2) {
				downloadedFile = downloadResource(String.valueOf(source), resourceFile.getAbsolutePath(), callback);
				retryTimes++;
			}
			boolean downloadSucceeded = false;
			// retryTimes below 2 means the first attempt already returned a file.
			if (retryTimes < 2) {
				downloadSucceeded = true;
			}
			if (listener != null) {
				listener.onResourceFailed(source);
				if (DEBUG && !downloadSucceeded) {
					Log.w("ResourceWorker", "download file " + resourceFile.getAbsolutePath() + " failed");
				}
			}
			if (!downloadSucceeded) {
				synchronized (loadingKeys) {
					if (!loadingKeys.contains(String.valueOf(source))) {
						loadingKeys.add(String.valueOf(source));
					}
				}
			}
		} catch (final Exception e) {
			if (DEBUG) {
				Log.w("ResourceWorker", "download file exception:" + e.toString());
			}
		}
		return downloadedFile;
	}

	/**
	 * Starts a ResourceTask for key unless one already registered in pendingTasks is found, in
	 * which case that task is flagged as cancelled instead of being duplicated.
	 */
	private void cancelPotentialWork(final Object key, final String type) {
		try {
			final ResourceTask resourceWorkerTask = getTaskFromView(null);

			boolean canExecute = true;
			if (resourceWorkerTask != null) {
				final Object resourceData = resourceWorkerTask.key;
				if (resourceData == null || !resourceData.equals(key)) {
					resourceWorkerTask.cancel(true);
					if (DEBUG) {
						Log.d("ResourceWorker", "cancelPotentialWork - cancelled work for " + key);
					}
				} else if (!resourceWorkerTask.isDone()) {
					resourceWorkerTask.markCancelled();
					canExecute = false;
				}
			}
			if (canExecute) {

				synchronized (pendingTasks) {
					final ResourceTask task = pendingTasks.get(key);
					if (task != null) {
						task.markCancelled();
						return;
					}
				}

				final ResourceTask task = new ResourceTask(this);
				// Arguments map to ResourceTask's positional params: key, type, no file name, an
				// unread slot, and true as the cancellation flag, so the finished task clears view
				// tags bound to this key.
				task.executeParallel(key, type, null, null, true);
			}
		} catch (final Exception e) {
			if (DEBUG) {
				Log.e("ResourceWorker", "loadResource exception:" + (e.getMessage() != null ? e.getMessage() : ""));
			}
		}
	}

	protected final Object getResource(final Object source, final String type, final String fileName) {
		return fetchResource(source, type, fileName);
	}

	public final void clearListener() {
		listener = null;
	}

	public final void setListener(final ResourceListener listener) {
		this.listener = listener;
	}

	public final void loadResource(final Object data) {
		cancelPotentialWork(data, null);
	}

	public final void loadResource(final Object data, final String type) {
		cancelPotentialWork(data, type);
	}

	/**
	 * Takes effect for tasks that have not yet passed their start check and for results not yet
	 * posted.
	 */
	public final void setPaused(final boolean paused) {
		this.paused = paused;
	}
}
