/*
 * Click listener bound to the player controller whose onClick does nothing, so a click on the view
 * it is attached to changes no state.
 */
package com.cytania;

import android.view.View;

class VideoTimeLayoutClickListener implements View.OnClickListener {
	final ESVPlayerMediaController controller;

	VideoTimeLayoutClickListener(ESVPlayerMediaController activity) {
		controller = activity;
	}

	@Override
	public void onClick(View v) {
		// intentionally does nothing
	}
}
