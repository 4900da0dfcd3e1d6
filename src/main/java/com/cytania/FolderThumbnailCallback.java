/*
 * Puts each thumbnail from the loader thread into the ImageView that served as its identifier, but
 * only while the folder list fragment is visible.
 */
package com.cytania;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** implements the callback that receives the results from
 * the worker thread. */
class FolderThumbnailCallback implements ThumbnailListener {
	final MediaFolderListFragment folderListFragment;
	
	FolderThumbnailCallback(MediaFolderListFragment folderList) {
		this.folderListFragment = folderList;
	}
	
	@Override
	public void onThumbnailLoaded(Object thumbnailIdentifier,
			                      Bitmap thumbnail) {
		// Thumbnails that arrive once the fragment is hidden are dropped.
		if (folderListFragment.isVisible()) {
			// The identifier must be the target ImageView itself, or this cast throws.
			ImageView imageView = ((ImageView) thumbnailIdentifier);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageBitmap(thumbnail);
		}
	}
}
