package com.cytania.cache;

import android.content.Context;

import java.io.File;

/**
 * Sizes and folder of the thumbnail caches that ThumbnailLoader.addImageCache sets up.
 */
public class ThumbnailCacheParams {
	File diskCacheDir;
	long diskCacheSize = 10 * 1024 * 1024;
	int memCacheSizeKb = 5 * 1024;

	public ThumbnailCacheParams(Context context, String uniqueName) {
		diskCacheDir = new File(context.getCacheDir(), uniqueName);
	}

	/**
	 * Sets the memory cache to the given share of the largest heap the process may use.
	 */
	public void setMemCacheSizePercent(float percent) {
		memCacheSizeKb = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
	}
}
