/*
 * Replays the bookmark being edited from its current start point.
 */
package com.cytania;

import android.view.View;

class EditReplayClickListener implements View.OnClickListener {
	final ESVPlayerMediaController controller;

	EditReplayClickListener(ESVPlayerMediaController activity) {
		controller = activity;
	}

	@Override
	public void onClick(View v) {
		controller.pulseViewShrink(
				controller.editReplayButton, 
				controller.shortAnimationDurationMs);
		
		// Seeking to bookmarkStartMs before start() makes playback begin at the clip start. The
		// editor monitor is then reposted because it only keeps itself running while playing.
		controller.mediaPlayer.seekTo(controller.bookmarkStartMs);
		controller.mediaPlayer.start();
		controller.playbackHandler.removeMessages(PlaybackHandler.MESSAGE_EDITOR_MONITOR);
		controller.playbackHandler.sendEmptyMessage(PlaybackHandler.MESSAGE_EDITOR_MONITOR);

	}
}
