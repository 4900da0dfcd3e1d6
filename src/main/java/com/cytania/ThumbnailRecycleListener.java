/*
 * Drops the icon bitmap when a list row moves to the scrap heap, so a recycled row neither shows
 * nor holds an old thumbnail.
 */
package com.cytania;

import android.view.View;
import android.widget.AbsListView;

class ThumbnailRecycleListener implements AbsListView.RecyclerListener {
	final MediaFolderListFragment fragment;

	ThumbnailRecycleListener(MediaFolderListFragment mediaFolderListFragment) {
		fragment = mediaFolderListFragment;
	}

	public void onMovedToScrapHeap(View view) {
		((FolderViewHolder) view.getTag()).icon.setImageBitmap(null);
	}
}
