package com.cytania.help;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Double-tap to open the next help screen. */
class HelpShareClipsPageGestureListener extends GestureDetector.SimpleOnGestureListener {
	/** Parent */
	final HelpShareClipsPageFragment owner;

	/**
	 * Constructor
	 * @param owner Parent
	 */
	HelpShareClipsPageGestureListener(HelpShareClipsPageFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// This must return true. If the down is unhandled, the image may stop receiving the
		// gesture, and the double-tap never arrives.
		return true;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// The tag must be an Integer, or the cast throws ClassCastException.
		owner.openHelpImage((Integer) owner.thumbnailImage.getTag());
		return true;
	}
}
