/*
 * Makes the controller's info text view INVISIBLE, which hides it while keeping its space in the
 * layout.
 */
package com.cytania;

import android.view.View;

/**
 * Hides the info display text view.
 */
class HideInfoMessageRunnable implements Runnable {

	final ESVPlayerMediaController controller;
	
	HideInfoMessageRunnable(ESVPlayerMediaController controller) {
		this.controller = controller;
	}
	
	@Override
	public void run() {
		this.controller.infoDisplayTextView.setVisibility(View.INVISIBLE);
	}
}
