/*
 * Hands a bookmark's start and duration to VideoClipper.cutClip, along with the clipper's static
 * input file and output name.
 */
package com.cytania.cache;

import com.cytania.Bookmark;

class ClipRunnable implements Runnable {

	// Cuts the clip described by the given bookmark.

	private final Bookmark clipInfo;

	ClipRunnable(Bookmark bkm) {
		this.clipInfo = bkm;
	}

	@Override
	public final void run() {
		// Integer division truncates, so 2500 ms becomes 2 s.
		VideoClipper.cutClip(this.clipInfo.getStartMillis() / 1000,
				this.clipInfo.getDurationMillis() / 1000,
				VideoClipper.videoFile.toString(), VideoClipper.outputName);
	}
}
