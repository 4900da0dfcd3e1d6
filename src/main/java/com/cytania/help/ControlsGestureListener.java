/*
 * Turns a double tap on the player controls picture into a call to openHelpImage with that
 * picture's tagged drawable id.
 */
package com.cytania.help;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ControlsGestureListener extends GestureDetector.SimpleOnGestureListener {
	final BasicControlsHelpFragment helpFragment;

	ControlsGestureListener(BasicControlsHelpFragment helpFragment) {
		this.helpFragment = helpFragment;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		helpFragment.openHelpImage((Integer) helpFragment.controlsView.getTag());
		return true;
	}

	/**
	 * Claiming the down event makes the detector return true, so the picture keeps getting the
	 * rest of the gesture.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}
}
