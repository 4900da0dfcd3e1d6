package com.cytania.help;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Double tap listener for start bookmark image.
 *
 */
class StartBookmarkGestureListener extends GestureDetector.SimpleOnGestureListener {
	/** Parent */
	final BookmarkCreationHelpFragment owner;
	
	/**
	 * Constructor
	 * @param owner Parent
	 */
	StartBookmarkGestureListener(BookmarkCreationHelpFragment owner) {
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
		owner.openHelpImage((Integer) owner.startBookmarkView.getTag());
		// The cast above needs an Integer tag. Any other type throws ClassCastException, and a
		// missing tag is passed on as null.
		return true;
	}
}
