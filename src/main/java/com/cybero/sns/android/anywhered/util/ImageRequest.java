package com.cybero.sns.android.anywhered.util;

import android.widget.ImageView;

/** One picture to load into one image view. */
public final class ImageRequest {
	final ImageLoader loader;
	final String url;
	final ImageView imageView;

	public ImageRequest(ImageLoader loader, String url, ImageView imageView) {
		this.loader = loader;
		this.url = url;
		this.imageView = imageView;
	}
}
