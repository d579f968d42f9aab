package com.ixronix.util;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/** ImageLoader's memory cache of bitmaps, its size counted in bytes. */
class BitmapLruCache extends LruCache<String, Bitmap> {
	final ImageLoader imageLoader;

	BitmapLruCache(ImageLoader imageLoader, int maxBytes) {
		super(maxBytes);
		this.imageLoader = imageLoader;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getByteCount();
	}
}
