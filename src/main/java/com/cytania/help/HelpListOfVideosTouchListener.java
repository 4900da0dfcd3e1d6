package com.cytania.help;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touch event to double-tap event handler. 
 *
 */
class HelpListOfVideosTouchListener implements View.OnTouchListener {
	/** Parent. */
	final HelpListOfVideosFragment owner;

	/**
	 * Constructor.
	 * @param owner Parent.
	 */
	HelpListOfVideosTouchListener(HelpListOfVideosFragment owner) {
		this.owner = owner;
	}

	/**
	 * performClick runs on every event, and the detector's result decides whether later events of
	 * the gesture reach this view.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// fire the click event for accessibility
		v.performClick();
		// GestureListener
		return owner.gestureDetector.onTouchEvent(event);
	}
	
}
