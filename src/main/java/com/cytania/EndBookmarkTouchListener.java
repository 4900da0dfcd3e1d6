/*
 * Passes every touch on the end-bookmark image through performClick and then the fragment's
 * endBookmarkDetector. The detector's result decides whether the event is consumed.
 */
package com.cytania;

import android.view.MotionEvent;
import android.view.View;

class EndBookmarkTouchListener implements View.OnTouchListener {
	final private HelpBookmarkFragment helpFragment;

	EndBookmarkTouchListener(HelpBookmarkFragment fragment) {
		helpFragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.performClick();
		return helpFragment.endBookmarkDetector.onTouchEvent(event);
	}
}
