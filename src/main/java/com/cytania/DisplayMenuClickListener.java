/*
 * Opens the player menu from its button, first playing a short shrink pulse on that button using
 * the controller's shared animation duration.
 */
package com.cytania;

import android.view.View;

class DisplayMenuClickListener implements View.OnClickListener {
	final ESVPlayerMediaController controller;

	DisplayMenuClickListener(ESVPlayerMediaController activity) {
		controller = activity;
	}

	@Override
	public void onClick(View v) {
		controller.pulseViewShrink(
				controller.displayMenuButton, 
				controller.shortAnimationDurationMs);
		
		controller.showMenu();
	}
}
