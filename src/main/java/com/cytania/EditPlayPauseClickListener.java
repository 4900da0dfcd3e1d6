package com.cytania;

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
		
		// After the toggle, the icon shows the action the next tap will take.
		if (controller.mediaPlayer.isPlaying()) {
			controller.mediaPlayer.pause();
			controller.editPlayPauseImageView.setImageResource(R.drawable.circle_button_play);
			
			// -1 is the ARGB int value of Color.WHITE.
			controller.showInfoMessage("Paused", -1);
		} else {
			controller.mediaPlayer.start();
			controller.editPlayPauseImageView.setImageResource(R.drawable.circle_button_pause);
			
			controller.showInfoMessage("Playing", -1);
		}
		
		// Message 6 is restarted in both branches, and removing it first keeps only one copy
		// queued.
		controller.playbackHandler.removeMessages(6);
		controller.playbackHandler.sendEmptyMessage(6);
	}
}
