package com.cybero.sns.android.anywhered.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.squareup.picasso.Dispatcher;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoExecutorService;
import com.squareup.picasso.Stats;

public final class PicassoHelper {
	public static Picasso picasso;
	public static LruCache memoryCache;

	public static void initPicasso(Context context, boolean cacheDisabled) {

		Picasso.Builder builder = new Picasso.Builder(context);

		final ActivityManager am = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE));
		final boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
		final int normalMemoryClass = am.getMemoryClass();
		final int memoryClass = largeHeap && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? am
				.getLargeMemoryClass() : normalMemoryClass;
		final int maxMemory = 1024 * 1024 * memoryClass / 6;

		memoryCache = new LruCache(maxMemory);
		builder.memoryCache(memoryCache);

		// Fill in the builder's remaining defaults and create the instance
		final Context appContext = builder.context;
		if (builder.downloader == null) {
			builder.downloader = com.squareup.picasso.bm.a(appContext, cacheDisabled);
		}
		if (builder.cache == null) {
			builder.cache = new LruCache(appContext);
		}
		if (builder.service == null) {
			builder.service = new PicassoExecutorService();
		}
		if (builder.transformer == null) {
			builder.transformer = Picasso.RequestTransformer.IDENTITY;
		}
		final Stats stats = new Stats(builder.cache);
		final Dispatcher dispatcher = new Dispatcher(appContext, builder.service, Picasso.HANDLER,
				builder.downloader, builder.cache, stats);

		picasso = new Picasso(appContext, dispatcher, builder.cache, builder.listener, builder.transformer,
				builder.requestHandlers, stats, builder.defaultBitmapConfig, builder.indicatorsEnabled,
				builder.loggingEnabled);
		Picasso.setSingletonInstance(picasso);
	}
}
