package com.cytania.help;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touch event to double-tap event handler. 
 *
 */
class HelpShareClipsPageTouchListener implements View.OnTouchListener {
	/** Parent. */
	final HelpShareClipsPageFragment owner;

	/**
	 * Constructor.
	 * @param owner Parent.
	 */
	HelpShareClipsPageTouchListener(HelpShareClipsPageFragment owner) {
		this.owner = owner;
	}

	/**
	 * performClick runs on every event, and returning the detector's result after onDown keeps
	 * later events coming to this view.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// fire the click event for accessibility
		v.performClick();
		// GestureListener
		return owner.gestureDetector.onTouchEvent(event);
	}
	
}
