package com.cytania;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Performs a click on the left side scroll view and passes the
 * touch event on to the controller's onTouchEvent.
 */
class LeftSideTouchListener implements OnTouchListener {

	final ESVPlayerMediaController controller;
	
	/**
	 * Accepts the enclosing top class reference parameter.
	 * @param controller the current ESVPlayerMediaController instance
	 */
	LeftSideTouchListener(ESVPlayerMediaController controller) {
		this.controller = controller;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so the view's own touch handling still runs
		// after the click and forwarding.
		this.controller.leftSideScrollView.performClick();
		this.controller.onTouchEvent(event);
		return false;
	}
}
