package com.cytania;

import android.view.View;

/**
 * Replays the bookmark from its start point.
 */
class PlayButtonClick implements View.OnClickListener {
	final ESVPlayerMediaController controller;

	PlayButtonClick(ESVPlayerMediaController activity) {
		controller = activity;
	}

	@Override
	public void onClick(View v) {
		ESVPlayerMediaController.pulseViewShrink(controller, 
				controller.playButton, 
				controller.shortAnimationDurationMs);
		
		controller.mediaPlayer.seekTo(controller.bookmarkStartMs);
		controller.mediaPlayer.start();
		// Removing pending message 6 before sending it leaves exactly one copy queued.
		controller.playbackHandler.removeMessages(6);
		controller.playbackHandler.sendEmptyMessage(6);

	}
}
