package com.cytania.help;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touch event to the trimmer image's double-tap event handler. 
 *
 */
class TrimmerImageTouchListener implements View.OnTouchListener {
	/** Parent. */
	final HelpTrimmingBookmarkFragment owner;

	/**
	 * Constructor.
	 * @param owner Parent.
	 */
	TrimmerImageTouchListener(HelpTrimmingBookmarkFragment owner) {
		this.owner = owner;
	}

	/**
	 * performClick runs on every event, and the trimmer detector's result decides whether later
	 * events of the gesture reach this image.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// fire the click event for accessibility
		v.performClick();
		// GestureListener
		return owner.trimmerDetector.onTouchEvent(event);
	}
	
}
