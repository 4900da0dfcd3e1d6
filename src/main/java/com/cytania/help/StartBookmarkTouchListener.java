package com.cytania.help;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touch events to the parent's start gesture detector.
 *
 */
class StartBookmarkTouchListener implements View.OnTouchListener {
	/** Parent */
	final BookmarkCreationHelpFragment owner;
	
	/**
	 * Constructor
	 * @param owner Parent
	 */
	StartBookmarkTouchListener(BookmarkCreationHelpFragment owner) {
		this.owner = owner;
	}

	/**
	 * performClick fires for every event, not only on lift, and startDetector must be set before
	 * the first touch arrives.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// fire the click event for accessibility
		v.performClick();
		// GestureDetector
		return owner.startDetector.onTouchEvent(event);
	}

}
