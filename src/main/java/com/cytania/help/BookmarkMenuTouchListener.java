/*
 * Passes every touch on the bookmark context menu picture to the fragment's detector, after
 * calling the view's click handling.
 */
package com.cytania.help;

import android.view.MotionEvent;
import android.view.View;

class BookmarkMenuTouchListener implements View.OnTouchListener {

	final BookmarkContextMenuHelpFragment helpFragment;

	BookmarkMenuTouchListener(BookmarkContextMenuHelpFragment helpFragment) {
		this.helpFragment = helpFragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		view.performClick();
		// The detector's result goes back to the view, so accepting the down event keeps the later
		// events of the gesture coming.
		return helpFragment.detector.onTouchEvent(motionEvent);
	}
}
