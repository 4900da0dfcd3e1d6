package com.cytania.help;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Double-tap on the bookmark image to open the next help screen. */
class BookmarkImageGestureListener extends GestureDetector.SimpleOnGestureListener {
	/** Parent */
	final HelpTrimmingBookmarkFragment owner;

	/**
	 * Constructor
	 * @param owner Parent
	 */
	BookmarkImageGestureListener(HelpTrimmingBookmarkFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// This must return true. If the down is unhandled, the image may stop receiving the
		// gesture, and the double-tap never arrives.
		return true;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent event) {
		// The tag must be an Integer, or the cast throws ClassCastException, and it is read from
		// the bookmark image only.
		owner.openHelpImage((Integer) owner.bookmarkImage.getTag());
		return true;
	}
}
