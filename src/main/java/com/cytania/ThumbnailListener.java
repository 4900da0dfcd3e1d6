/*
 * Receives a loaded thumbnail bitmap together with the request object it answers.
 */
package com.cytania;

import android.graphics.Bitmap;

public interface ThumbnailListener {
	public void onThumbnailLoaded(Object listItem, Bitmap thumbnail);
}
