package com.cytania;

import com.cytania.cache.ThumbnailMaker;

class ThumbnailThread extends Thread {
	final BookmarkAdapter adapter;
	private final int startMillis;
	private final String bookmarkName;

	/**
	 * BookmarkAdapter.loadThumbnail passes the bookmark start time in milliseconds and the
	 * bookmark name. run forwards both after adapter.videoPath.
	 */
	ThumbnailThread(BookmarkAdapter bookmarkAdapter, int startMillis, String bookmarkName) {
		adapter = bookmarkAdapter;
		this.startMillis = startMillis;
		this.bookmarkName = bookmarkName;
	}

	public void run() {
		ThumbnailMaker.createThumbnail(adapter.context,
				adapter.videoPath,
				startMillis,
				bookmarkName);
	}
}
