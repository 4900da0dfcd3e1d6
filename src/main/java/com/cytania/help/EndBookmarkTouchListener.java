package com.cytania.help;

import android.view.MotionEvent;
import android.view.View;

/** Passes touch events to the parent's end gesture detector. */
class EndBookmarkTouchListener implements View.OnTouchListener {
	/** Parent */
	final BookmarkCreationHelpFragment owner;
	/**
	 * Constructor
	 * @param owner Parent
	 */
	EndBookmarkTouchListener(BookmarkCreationHelpFragment owner) {
		this.owner = owner;
	}
	
	/**
	 * Every touch event calls performClick, and the end detector's result decides whether the view
	 * keeps receiving the gesture.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// fire the click event for accessibility
		v.performClick();
		// GestureDetector
		return owner.endDetector.onTouchEvent(event);
	}
}
