/*
 * Turns a double tap on the picture without controls into a call to openHelpImage with its tagged
 * drawable id.
 */
package com.cytania.help;

import android.view.GestureDetector;
import android.view.MotionEvent;

class NoControlsGestureListener extends GestureDetector.SimpleOnGestureListener {
	final BasicControlsHelpFragment helpFragment;

	NoControlsGestureListener(BasicControlsHelpFragment helpFragment) {
		this.helpFragment = helpFragment;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		helpFragment.openHelpImage((Integer) helpFragment.noControlsView.getTag());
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
