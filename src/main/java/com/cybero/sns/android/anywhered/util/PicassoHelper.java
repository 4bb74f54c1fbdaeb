/*
 * Builds the app's Picasso instance with a memory cache sized from the device's heap class,
 * installs it as Picasso's global singleton and also keeps it and its cache in static fields for
 * direct access. When cacheDisabled is true, a custom downloader replaces the default one so
 * images are fetched without the HTTP cache.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class PicassoHelper {
	public static Picasso picasso;
	public static LruCache memoryCache;

	public static void initPicasso(Context context, boolean cacheDisabled) {

		Picasso.Builder builder = new Picasso.Builder(context);

		final ActivityManager am = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE));
		final boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
		final int normalMemoryClass = am.getMemoryClass();
		// The large memory class is used only when the manifest requests a large heap and the API
		// level offers the call (Honeycomb and later).
		final int memoryClass = largeHeap && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? am
				.getLargeMemoryClass() : normalMemoryClass;
		// One sixth of the heap class in bytes: a 48 MB class gives 1048576 * 48 / 6 = 8388608
		// bytes for the LRU cache.
		final int maxMemory = 1024 * 1024 * memoryClass / 6;

		memoryCache = new LruCache(maxMemory);
		builder.memoryCache(memoryCache);

		// the rest are Picasso's defaults; without cache, the downloader bypasses the HTTP cache
		if (cacheDisabled) {
			builder.downloader(new UrlConnectionDownloader(context) {
				@Override
				protected HttpURLConnection openConnection(Uri path) throws IOException {
					HttpURLConnection connection = super.openConnection(path);
					connection.setUseCaches(false);
					return connection;
				}
			});
		}
		picasso = builder.build();
		Picasso.setSingletonInstance(picasso);
	}
}
