package com.cytania;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener for the help button of the bookmark editor;
 * opens the help.
 */
class EditHelpClickListener implements OnClickListener {

	final ESVPlayerMediaController controller;
	
	EditHelpClickListener(ESVPlayerMediaController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onClick(View v) {
		// The help button pulses, then the help fragment opens.
		this.controller.pulseViewShrink(this.controller.helpEditBookmarkButton, this.controller.shortAnimationDurationMs);
		this.controller.openHelpFragment();
	}
}
