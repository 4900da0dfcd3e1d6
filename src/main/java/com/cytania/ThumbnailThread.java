package com.cytania;

import com.cytania.cache.ThumbnailMaker;

class ThumbnailThread extends Thread {
	final BookmarkAdapter adapter;
	private final int position;
	private final String path;

	/**
	 * BookmarkAdapter.loadThumbnail passes the bookmark start time in milliseconds as i and the
	 * bookmark path as str. run forwards both after adapter.videoPath.
	 */
	ThumbnailThread(BookmarkAdapter bookmarkAdapter, int i, String str) {
		adapter = bookmarkAdapter;
		position = i;
		path = str;
	}

	public void run() {
		ThumbnailMaker.createThumbnail(adapter.context,
				adapter.videoPath,
				position,
				path);
	}
}
