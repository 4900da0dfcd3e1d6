/*
 * Turns a double tap on the bookmark context menu picture into a call to openHelpImage with that
 * picture's tagged drawable id.
 */
package com.cytania.help;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BookmarkMenuGestureListener extends GestureDetector.SimpleOnGestureListener {
	final BookmarkContextMenuHelpFragment helpFragment;

	BookmarkMenuGestureListener(BookmarkContextMenuHelpFragment helpFragment) {
		this.helpFragment = helpFragment;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		helpFragment.openHelpImage((Integer) helpFragment.bookmarksView.getTag());
		return true;
	}

	/**
	 * Claiming the down event makes the detector return true, so the picture keeps getting the
	 * rest of the gesture and a double tap can be seen.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}
}
