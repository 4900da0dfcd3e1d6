/*
 * Passes every touch on the picture without controls to noControlsDetector, after calling the
 * view's click handling.
 */
package com.cytania.help;

import android.view.MotionEvent;
import android.view.View;

class NoControlsTouchListener implements View.OnTouchListener {

	final BasicControlsHelpFragment helpFragment;

	NoControlsTouchListener(BasicControlsHelpFragment helpFragment) {
		this.helpFragment = helpFragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		view.performClick();
		// The detector's result goes back to the view, so accepting the down event keeps later
		// events of the gesture coming.
		return helpFragment.noControlsDetector.onTouchEvent(motionEvent);
	}
}
