/*
 * Toggles playback inside the bookmark editor, swaps the play/pause icon and flashes a status
 * message, then restarts the editor progress monitor.
 */
package com.cytania;

import android.graphics.Color;
import android.view.View;

class EditPlayPauseClickListener implements View.OnClickListener {
	final ESVPlayerMediaController controller;

	EditPlayPauseClickListener(ESVPlayerMediaController activity) {
		controller = activity;
	}

	@Override
	public void onClick(View v) {
		controller.pulseViewShrink(
				controller.editPlayPauseImageView, 
				controller.shortAnimationDurationMs);
		
		// The icon always shows the opposite of the new state: after pausing it shows play, and
		// after starting it shows pause.
		if (controller.mediaPlayer.isPlaying()) {
			controller.mediaPlayer.pause();
			controller.editPlayPauseImageView.setImageResource(R.drawable.circle_button_play);
			
			controller.showInfoMessage("Paused", Color.WHITE);
		} else {
			controller.mediaPlayer.start();
			controller.editPlayPauseImageView.setImageResource(R.drawable.circle_button_pause);
			
			controller.showInfoMessage("Playing", Color.WHITE);
		}
		
		// The editor monitor is restarted in both branches, and removing it first keeps only one
		// copy queued.
		controller.playbackHandler.removeMessages(PlaybackHandler.MESSAGE_EDITOR_MONITOR);
		// The monitor stops rescheduling itself once playback is paused, so posting it here
		// refreshes the editor display after either change.
		controller.playbackHandler.sendEmptyMessage(PlaybackHandler.MESSAGE_EDITOR_MONITOR);
	}
}
