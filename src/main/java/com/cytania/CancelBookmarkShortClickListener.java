package com.cytania;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener that clicks the bookmarking layout, stops the
 * bookmark recording, shows the action bar and finishes the activity.
 */
class CancelBookmarkShortClickListener implements OnClickListener {

	final ESVPlayerMediaController controller;
	
	/**
	 * Accepts the enclosing top class reference parameter.
	 * @param controller private controller reference to this related class
	 */
	CancelBookmarkShortClickListener(ESVPlayerMediaController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onClick(View v) {
		this.controller.pulseViewShrink(this.controller.cancelBookmarkShortButton, this.controller.shortAnimationDurationMs);
		this.controller.returnToBookmarkOnBack = false;
		// The same exit order as the end button, but this clicks bookmarkingLayout instead, with
		// returnToBookmarkOnBack already cleared.
		this.controller.bookmarkingLayout.performClick();
		this.controller.bookmarkRecording = false;
		this.controller.actionBar.show();
		this.controller.finish();
	}
}
