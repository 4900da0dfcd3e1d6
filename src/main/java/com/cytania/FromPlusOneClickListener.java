/*
 * Moves the start of the bookmark being edited one second later and seeks the player to it. It
 * then updates the start label and the bookmark info.
 */
package com.cytania;

import android.view.View;
import com.cytania.cache.VideoClipper;

class FromPlusOneClickListener implements View.OnClickListener {
	final ESVPlayerMediaController controller;
	
	/**
	 * These values are captured once when the listener is created and reused unchanged on each
	 * click.
	 */
	private final String bookmarkName;
	private final String fromText;
	private final String toText;
	private final String duration;

	FromPlusOneClickListener(ESVPlayerMediaController activity, 
			String bookmarkName, String fromText, String toText, String duration) {
		controller = activity;
		
		this.bookmarkName = bookmarkName;
		this.fromText = fromText;
		this.toText = toText;
		this.duration = duration;
	}
	
	@Override
	public void onClick(View v) {

		// one-second forward of the from point
		controller.pulseViewShrink(
				controller.fromPlusOneButton, 
				controller.shortAnimationDurationMs);
					
		// For example, a start of 12000 ms becomes 13000 ms, and the player jumps to that frame.
		controller.bookmarkStartMs = controller.bookmarkStartMs + 1000;
		controller.mediaPlayer.seekTo(controller.bookmarkStartMs);
			
		// Both edit texts come from the current millisecond values, keeping the end text
		// consistent with the new start.
		controller.editFromText = controller.formatMillis(controller.bookmarkStartMs);
		controller.editToText = controller.formatMillis(controller.bookmarkEndMs);
			
		controller.fromTimeTextView.setText(VideoClipper.formatTime(controller.bookmarkStartMs));
		controller.updateBookmarkInfo(bookmarkName, fromText, toText, duration, controller.editFromText, controller.editToText); 
	}
}
