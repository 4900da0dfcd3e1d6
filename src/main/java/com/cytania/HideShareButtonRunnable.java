/*
 * Runnable that hides the controller's share image view when run, leaving it INVISIBLE rather than
 * removed from the layout.
 */
package com.cytania;

import android.view.View;

class HideShareButtonRunnable implements Runnable {
	final ESVPlayerMediaController controller;

	HideShareButtonRunnable(ESVPlayerMediaController activity) {
		controller = activity;
	}

	@Override
	public void run() {
		controller.shareImageView.setVisibility(View.INVISIBLE);
	}
}
