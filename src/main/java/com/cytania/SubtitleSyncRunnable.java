/*
 * Polls playback every 100 ms on the controller's main handler and shows the caption that covers
 * the current position.
 */
package com.cytania;

import com.cytania.subtitles.Caption;

import java.util.Collection;

class SubtitleSyncRunnable implements Runnable {
	final ESVPlayerMediaController controller;

	SubtitleSyncRunnable(ESVPlayerMediaController esvpMediaController) {
		controller = esvpMediaController;
	}

	public void run() {
		if (controller.mediaPlayer != null && controller.mediaPlayer.isPlaying()) {

			Caption displayedCaption = null;

			int currentPos = controller.mediaPlayer.getCurrentPosition();
			Collection<Caption> captions = controller.subtitleResult.captions.values();

			// Stops at the first caption whose range contains the position, inclusive at both
			// ends. Any caption that ended before that match clears the subtitle first.
			for (Caption caption : captions) {
				if (currentPos >= caption.startTime.milliseconds
						&& currentPos <= caption.endTime.milliseconds) {
					displayedCaption = caption;
					controller.showSubtitle(displayedCaption);
					break;
				} else if (currentPos > caption.endTime.milliseconds) {
					controller.showSubtitle(null);
				}
			}
		}

		// Re-posts whether or not playback is running, so polling continues while paused.
		controller.mainHandler.postDelayed(this, 100L);
	}
}
