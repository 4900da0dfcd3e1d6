package com.cytania.help;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Double tap listener for clip image.
 *
 */
class BookmarkClipGestureListener extends GestureDetector.SimpleOnGestureListener {
	/** Parent */
	final BookmarkCreationHelpFragment owner;

	/**
	 * Constructor
	 * @param owner Parent
	 */
	BookmarkClipGestureListener(BookmarkCreationHelpFragment owner) {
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
		owner.openHelpImage((Integer) owner.clipView.getTag());
		// The cast above needs an Integer tag on the clip view. Another type throws
		// ClassCastException, and null is passed on.
		return true;
	}
}
