package com.cytania.help;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Double tap listener for end bookmark image.
 *
 */
class EndBookmarkGestureListener extends GestureDetector.SimpleOnGestureListener {
	/** Parent */
	final BookmarkCreationHelpFragment owner;
	
	/**
	 * Constructor
	 * @param owner Parent
	 */
	EndBookmarkGestureListener(BookmarkCreationHelpFragment owner) {
		this.owner = owner;
	}

	/**
	 * Returns true so that the following gesture events are delivered.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}
	
	/** Double-Tap Event */
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// opens help for the image stored in the view's tag
		owner.openHelpImage((Integer) owner.endBookmarkView.getTag());
		// The cast above needs an Integer tag on the end view. Another type throws
		// ClassCastException, and null is passed on.
		return true;
	}
}
