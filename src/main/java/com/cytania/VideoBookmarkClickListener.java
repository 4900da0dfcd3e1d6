package com.cytania;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Holds the row position and bitmap from bind time, so a tap opens that row's bookmarks.
 */
class VideoBookmarkClickListener implements View.OnClickListener {
	private final Bitmap bitmap;
	private final int position;
	final VideoFileListAdapter adapter;
	VideoBookmarkClickListener(VideoFileListAdapter adapter, int position, Bitmap bitmap) {
		this.adapter = adapter;
		this.position = position;
		this.bitmap = bitmap;
	}

	@Override
	public void onClick(View v) {
		adapter.openBookmarks(position, bitmap);
	}
}
