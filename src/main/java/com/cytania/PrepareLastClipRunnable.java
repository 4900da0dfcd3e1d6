package com.cytania;

import com.cytania.cache.VideoClipper;

/**
 * Runnable that prepares the clip of the last bookmark in the list.
 */
class PrepareLastClipRunnable implements Runnable {

	final ShareButtonClickListener parent;
	
	PrepareLastClipRunnable(ShareButtonClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		// Needs bookmarkCount of at least 1. The index is read when this runs, 1000 ms after
		// posting.
		VideoClipper.prepareClip(this.parent.controller.appContext, this.parent.controller.bookmarkList.get(this.parent.controller.bookmarkCount - 1), false);
	}
}
