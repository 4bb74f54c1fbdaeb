package com.cybero.sns.android.anywhered.util;

import android.graphics.Bitmap;

/** Runs on the loader's threads: fetches the picture, then shows it (or the default) if the view still waits for it. */
public final class LoadBitmapTask implements Runnable {
	private final ImageLoader loader;
	private final ImageRequest request;

	public LoadBitmapTask(ImageLoader loader, ImageRequest request) {
		this.loader = loader;
		this.request = request;
	}

	@Override
	public void run() {
		if (loader.isViewReused(request))
			return;
		final Bitmap bitmap = loader.downloadBitmap(request.url);
		loader.handler.post(new Runnable() {
			@Override
			public void run() {
				if (loader.isViewReused(request))
					return;
				if (bitmap != null)
					request.imageView.setImageBitmap(bitmap);
				else if (loader.defaultImageId != 0)
					request.imageView.setImageResource(loader.defaultImageId);
			}
		});
	}
}
