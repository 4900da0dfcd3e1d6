/*
 * Prepares a clip through VideoClipper for the bookmark at the controller's current index, which
 * is read when the runnable runs, after the share listener's 1000 ms delay.
 */
package com.cytania;

import com.cytania.cache.VideoClipper;

/**
 * Runnable that prepares the clip of the current bookmark.
 */
class PrepareCurrentClipRunnable implements Runnable {

	final ShareButtonClickListener parent;
	
	PrepareCurrentClipRunnable(ShareButtonClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		VideoClipper.prepareClip(this.parent.controller.appContext, this.parent.controller.bookmarkList.get(this.parent.controller.currentBookmarkIndex), false);
	}
}
