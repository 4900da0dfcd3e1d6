package com.cytania.help;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touch event to the bookmark image's double-tap event handler. 
 *
 */
class BookmarkImageTouchListener implements View.OnTouchListener {
	/** Parent. */
	final HelpTrimmingBookmarkFragment owner;

	/**
	 * Constructor.
	 * @param owner Parent.
	 */
	BookmarkImageTouchListener(HelpTrimmingBookmarkFragment owner) {
		this.owner = owner;
	}

	/**
	 * performClick runs on every event, and the bookmark detector's result decides whether later
	 * events of the gesture reach this image.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// fire the click event for accessibility
		v.performClick();
		// GestureListener
		return owner.bookmarkDetector.onTouchEvent(event);
	}
	
}
