package com.easemob.chatchange.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/** 聊天图片缩略图的内存缓存，键为图片路径 */
public class ImageCache {
	private static ImageCache instance;
	private final LruCache<String, Bitmap> cache;

	private ImageCache() {
		// 最多占用八分之一的可用内存
		int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		cache = new LruCache<String, Bitmap>(maxKb) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			}
		};
	}

	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public Bitmap put(String key, Bitmap bitmap) {
		if (key == null || bitmap == null) {
			return null;
		}
		return cache.put(key, bitmap);
	}

	public Bitmap get(String key) {
		return key == null ? null : cache.get(key);
	}
}
