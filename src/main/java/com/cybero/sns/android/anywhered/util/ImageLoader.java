package com.cybero.sns.android.anywhered.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Downloads pictures by url into the "images" disk cache and keeps the decoded ones in memory. */
public final class ImageLoader {
	private static final String TAG = "ImageLoader";

	public int defaultImageId;
	// the url each image view waits for (a view reused for another url drops the older answer)
	public final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	// one memory cache for every loader (1/8 of the heap)
	public static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return Math.max(1, value.getByteCount() / 1024);
		}
	};
	public final ExecutorService executorService = Executors.newFixedThreadPool(3);
	final Handler handler = new Handler(Looper.getMainLooper());
	private final File cacheDir;

	public ImageLoader(Context context) {
		cacheDir = DiskCache.getDiskCacheDir(context, "images");
	}

	// the picture at url, from memory, disk or the network (call off the main thread); null if it cannot be had
	public Bitmap downloadBitmap(String url) {
		if (url == null)
			return null;
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null)
			return bitmap;
		File file = new File(DiskCache.buildFilePath(cacheDir, url));
		try {
			if (!file.exists())
				download(url, file);
			bitmap = decode(file);
		} catch (IOException e) {
			Log.w(TAG, "cannot load " + url, e);
			file.delete();
			return null;
		}
		if (bitmap != null)
			memoryCache.put(url, bitmap);
		else
			file.delete();
		return bitmap;
	}

	boolean isViewReused(ImageRequest request) {
		String wanted = imageViews.get(request.imageView);
		return wanted == null || !wanted.equals(request.url);
	}

	private static void download(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		File tmp = new File(file.getPath() + ".part");
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1)
					out.write(buffer, 0, n);
			} finally {
				out.close();
				in.close();
			}
			if (!tmp.renameTo(file))
				throw new IOException("cannot write " + file);
		} finally {
			conn.disconnect();
			tmp.delete();
		}
	}

	private static Bitmap decode(File file) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), bounds);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = ImageUtil.sampleSize(bounds);
		return BitmapFactory.decodeFile(file.getPath(), options);
	}
}
