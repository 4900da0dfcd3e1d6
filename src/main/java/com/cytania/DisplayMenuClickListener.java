package com.cytania;

import android.view.View;

/**
 * Plays the shrink pulse on the menu button, then opens the menu.
 */
class ActionButtonClick implements View.OnClickListener {
	final ESVPlayerMediaController controller;

	ActionButtonClick(ESVPlayerMediaController activity) {
		controller = activity;
	}

	@Override
	public void onClick(View v) {
		ESVPlayerMediaController.pulseViewShrink(controller, 
				controller.displayMenuButton, 
				controller.shortAnimationDurationMs);
		
		controller.showMenu();
	}
}
