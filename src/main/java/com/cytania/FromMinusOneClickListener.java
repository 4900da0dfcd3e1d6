/*
 * Moves the start of the bookmark being edited one second earlier and seeks the player to that
 * frame. It then updates the start label and the bookmark info shown by the controller.
 */
package com.cytania;

import android.view.View;
import com.cytania.cache.VideoClipper;

class FromMinusOneClickListener implements View.OnClickListener {
	final ESVPlayerMediaController controller;
	
	/**
	 * These values are captured once at construction and handed back on each click alongside the
	 * freshly formatted edit texts.
	 */
	private final String bookmarkName;
	private final String fromText;
	private final String toText;
	private final String duration;

	FromMinusOneClickListener(ESVPlayerMediaController activity, 
			String bookmarkName, String fromText, String toText, String duration) {
		controller = activity;
		
		this.bookmarkName = bookmarkName;
		this.fromText = fromText;
		this.toText = toText;
		this.duration = duration;
	}
		
	@Override
	public void onClick(View v) {
		
		// one-second rewind of the from point
		controller.pulseViewShrink(
				controller.fromMinusOneButton, 
				controller.shortAnimationDurationMs);
					
		// The start stops at the video's start, as the playback rewind does: 500 becomes 0.
		controller.bookmarkStartMs = Math.max(0, controller.bookmarkStartMs - 1000);
		controller.mediaPlayer.seekTo(controller.bookmarkStartMs);
		
		// Both edit texts are recomputed from bookmarkStartMs and bookmarkEndMs, so the info line
		// always reflects the two current values together.
		controller.editFromText = controller.formatMillis(controller.bookmarkStartMs);
		controller.editToText = controller.formatMillis(controller.bookmarkEndMs);
		
		controller.fromTimeTextView.setText(VideoClipper.formatTime(controller.bookmarkStartMs));
		controller.updateBookmarkInfo(bookmarkName, fromText, toText, duration, controller.editFromText, controller.editToText); 
	}
}
