package com.cytania;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener that does nothing.
 */
class EndingOptionsClickListener implements OnClickListener {

	final ESVPlayerMediaController controller;
	
	EndingOptionsClickListener(ESVPlayerMediaController controller) {
		this.controller = controller;
	}
	
	/**
	 * Registering this listener makes the view clickable, so its touches are taken by this view.
	 */
	@Override
	public void onClick(View v) {
		// No operation; the click is consumed without acting on it
	}
}
