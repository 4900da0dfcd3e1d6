package com.cytania;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener that ends the bookmark recording, shows the
 * action bar and finishes the activity.
 */
class EndBookmarkShortClickListener implements OnClickListener {

	final ESVPlayerMediaController controller;
	
	/**
	 * Accepts the enclosing top class reference parameter.
	 * @param controller private controller reference to this related class
	 */
	EndBookmarkShortClickListener(ESVPlayerMediaController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onClick(View v) {
		this.controller.pulseViewShrink(this.controller.endBookmarktShortButton, this.controller.shortAnimationDurationMs);
		// The flag is cleared before the end button click runs. The action bar is shown before the
		// activity finishes.
		this.controller.returnToBookmarkOnBack = false;
		this.controller.startEndBookmarkButton.performClick();
		this.controller.bookmarkRecording = false;
		this.controller.actionBar.show();
		this.controller.finish();
	}
}
