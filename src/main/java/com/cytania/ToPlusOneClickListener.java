package com.cytania;

import android.view.View;
import com.cytania.cache.VideoClipper;

/**
 * Despite the label name, this moves the bookmark end point forward 1000 ms. The titles are fixed
 * at construction.
 */
class ToPlusOneClickListener implements View.OnClickListener {
	final ESVPlayerMediaController controller;
	
	private final String titleA;
	private final String titleB;
	private final String titleC;
	private final String titleD;

	ToPlusOneClickListener(ESVPlayerMediaController activity, 
			String string_titleA, String string_titleB, String string_titleC, String string_titleD) {
		controller = activity;
		
		titleA = string_titleA;
		titleB = string_titleB;
		titleC = string_titleC;
		titleD = string_titleD;
	}	
	
	@Override
	public void onClick(View v) {
		controller.pulseViewShrink(
				controller.toPlusOneButton, 
				controller.shortAnimationDurationMs);
					
		// No range check is made here, so the end can be pushed past the length of the video.
		controller.bookmarkEndMs = controller.bookmarkEndMs + 1000;
		controller.mediaPlayer.seekTo(controller.bookmarkEndMs);
			
		controller.editFromText = controller.formatMillis(controller.bookmarkStartMs);
		controller.editToText = controller.formatMillis(controller.bookmarkEndMs);
			
		// The label shows the end point, then a slash, then the player's current position.
		String timeLabel = VideoClipper.formatTime(controller.bookmarkEndMs) + "/" + VideoClipper.formatTime(controller.mediaPlayer.getCurrentPosition());
		
		controller.toTimeTextView.setText(timeLabel);
		controller.updateBookmarkInfo(titleA, titleB, titleC, titleD, controller.editFromText, controller.editToText);
	}
}
