/*
 * Moves the end of the bookmark being edited one second later and seeks the player to it. It then
 * refreshes the end label and the bookmark info through the controller.
 */
package com.cytania;

import android.view.View;
import com.cytania.cache.VideoClipper;

class ToPlusOneClickListener implements View.OnClickListener {
	final ESVPlayerMediaController controller;
	
	/**
	 * These values are captured at construction and passed unchanged, together with the fresh edit
	 * texts, on every click.
	 */
	private final String bookmarkName;
	private final String fromText;
	private final String toText;
	private final String duration;

	ToPlusOneClickListener(ESVPlayerMediaController activity, 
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
				controller.toPlusOneButton, 
				controller.shortAnimationDurationMs);
					
		// For example, an end of 30000 ms becomes 31000 ms, and the seek below shows that frame.
		controller.bookmarkEndMs = controller.bookmarkEndMs + 1000;
		controller.mediaPlayer.seekTo(controller.bookmarkEndMs);
			
		controller.editFromText = controller.formatMillis(controller.bookmarkStartMs);
		controller.editToText = controller.formatMillis(controller.bookmarkEndMs);
			
		// The end label joins the new end and the player's current position, each formatted by
		// VideoClipper, as "end/position".
		String timeLabel = VideoClipper.formatTime(controller.bookmarkEndMs) + "/" + VideoClipper.formatTime(controller.mediaPlayer.getCurrentPosition());
		
		controller.toTimeTextView.setText(timeLabel);
		controller.updateBookmarkInfo(bookmarkName, fromText, toText, duration, controller.editFromText, controller.editToText);
	}
}
