/*
 * A double tap on the end-bookmark image opens the playback help page, using that image's Integer
 * tag as the id. onDown returns true so later events of the gesture keep arriving.
 */
package com.cytania;

import android.view.GestureDetector;
import android.view.MotionEvent;

class EndBookmarkGestureListener extends GestureDetector.SimpleOnGestureListener {
	final private HelpBookmarkFragment helpFragment;

	EndBookmarkGestureListener(HelpBookmarkFragment fragment) {
		helpFragment = fragment;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		helpFragment.openHelpImage((Integer)helpFragment.endBookmarkImage.getTag());
		return true;
	}
}
