package com.cytania;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener that forwards the click to the bookmark edit
 * toggle button.
 */
class EditEscClickListener implements OnClickListener {

	final ESVPlayerMediaController controller;
	
	/**
	 * Accepts the enclosing top class reference parameter.
	 * @param controller the current ESVPlayerMediaController instance
	 */
	EditEscClickListener(ESVPlayerMediaController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onClick(View v) {
		this.controller.pulseViewShrink(this.controller.escButton, this.controller.shortAnimationDurationMs);
		// The escape button runs the edit toggle's listener as if that toggle were tapped.
		this.controller.editBookmarkToggleButton.performClick();
	}
}
