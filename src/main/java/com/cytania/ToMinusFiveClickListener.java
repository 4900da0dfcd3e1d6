/*
 * Moves the end of the bookmark being edited five seconds earlier and seeks the player to it. It
 * then refreshes the end label and the bookmark info through the controller.
 */
package com.cytania;

import android.view.View;
import com.cytania.cache.VideoClipper;

class ToMinusFiveClickListener implements View.OnClickListener {
	final ESVPlayerMediaController controller;
	
	/**
	 * These values are fixed at construction and passed back unchanged with the new edit texts on
	 * every click.
	 */
	private final String bookmarkName;
	private final String fromText;
	private final String toText;
	private final String duration;

	ToMinusFiveClickListener(ESVPlayerMediaController activity, 
			String bookmarkName, String fromText, String toText, String duration) {
		controller = activity;
		
		this.bookmarkName = bookmarkName;
		this.fromText = fromText;
		this.toText = toText;
		this.duration = duration;
	}
		
	@Override
	public void onClick(View v) {
		controller.pulseViewShrink(
				controller.toMinusFiveButton, 
				controller.shortAnimationDurationMs);
					
		// For example, an end of 30000 ms becomes 25000 ms, and the player jumps to that frame.
		controller.bookmarkEndMs = controller.bookmarkEndMs - 5000;
		controller.mediaPlayer.seekTo(controller.bookmarkEndMs);
			
		controller.editFromText = controller.formatMillis(controller.bookmarkStartMs);
		controller.editToText = controller.formatMillis(controller.bookmarkEndMs);
			
		// The label pairs the new end with the player's reported position as "end/position", both
		// formatted by VideoClipper.
		String timeLabel = VideoClipper.formatTime(controller.bookmarkEndMs) + "/" + VideoClipper.formatTime(controller.mediaPlayer.getCurrentPosition());
		
		controller.toTimeTextView.setText(timeLabel);
		controller.updateBookmarkInfo(bookmarkName, fromText, toText, duration, controller.editFromText, controller.editToText);
	}
}
