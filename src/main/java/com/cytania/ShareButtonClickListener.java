package com.cytania;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener on the share image view that opens the share menu
 * in the given mode.
 */
class ShareButtonClickListener implements OnClickListener {

	final ESVPlayerMediaController controller;
	private final int mode;
	
	/**
	 * Accepts the enclosing top class reference parameter.
	 * @param controller private controller reference to this related class
	 * @param mode the particular mode/case to be executed
	 */
	ShareButtonClickListener(ESVPlayerMediaController controller, int mode) {
		this.controller = controller;
		this.mode = mode;
	}
	
	@Override
	public void onClick(View v) {
		// The pending hide-share-button runnable and any running animation are cleared before the pulse.
		this.controller.shareImageView.removeCallbacks(this.controller.hideShareButtonRunnable);
		this.controller.shareImageView.clearAnimation();
		this.controller.pulseViewShrink(this.controller.shareImageView, this.controller.shortAnimationDurationMs);
		// Mode 1 uses the last bookmark, mode 2 the current one and mode 0 opens the menu only;
		// any other value only pulses. Clip preparation runs 1000 ms later in both modes.
		if (this.mode == 1) {
			// prepares the clip of the last bookmark
			this.controller.openShareMenu(1);
			this.controller.uiHandler.postDelayed(new PrepareLastClipRunnable(this), 1000);
		} else if (this.mode == 2) {
			this.controller.uiHandler.postDelayed(new PrepareCurrentClipRunnable(this), 1000);
			this.controller.openShareMenu(2);
		} else if (this.mode == 0) {
			this.controller.openShareMenu(0);
		}
	}
}
