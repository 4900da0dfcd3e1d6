package com.cytania.help;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touch events to the parent's clip gesture detector.
 *
 */
class BookmarkClipTouchListener implements View.OnTouchListener {
	/** Parent */
	final BookmarkCreationHelpFragment owner;
	
	/**
	 * Constructor
	 * @param owner Parent
	 */
	BookmarkClipTouchListener(BookmarkCreationHelpFragment owner) {
		this.owner = owner;
	}

	/**
	 * performClick fires for every event, not only on lift, and clipDetector must be set before
	 * the first touch arrives.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// fire the click event for accessibility
		v.performClick();
		// GestureDetector
		return owner.clipDetector.onTouchEvent(event);
	}
}
