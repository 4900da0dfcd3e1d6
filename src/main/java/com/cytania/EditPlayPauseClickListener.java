package com.cytania;

import android.view.View;

class PlayPauseToggleClick implements View.OnClickListener {
	final ESVPlayerMediaController controller;

	PlayPauseToggleClick(ESVPlayerMediaController activity) {
		controller = activity;
	}

	@Override
	public void onClick(View v) {
		ESVPlayerMediaController.pulseViewShrink(controller, 
				controller.playPauseButton, 
				controller.shortAnimationDurationMs);
		
		// After the toggle, the icon shows the action the next tap will take.
		if (controller.mediaPlayer.isPlaying()) {
			controller.mediaPlayer.pause();
			controller.playPauseButton.setImageResource(R.drawable.circle_button_play);
			
			// -1 is the ARGB int value of Color.WHITE.
			ESVPlayerMediaController.showInfoMessage(controller, "Paused", -1);
		} else {
			controller.mediaPlayer.start();
			controller.playPauseButton.setImageResource(R.drawable.circle_button_pause);
			
			ESVPlayerMediaController.showInfoMessage(controller, "Playing", -1);
		}
		
		// Message 6 is restarted in both branches, and removing it first keeps only one copy
		// queued.
		controller.playbackHandler.removeMessages(6);
		controller.playbackHandler.sendEmptyMessage(6);
	}
}
