/*
 * Passes every touch on the image-viewer picture through performClick and then the fragment's
 * imageViewerDetector. The detector's answer decides whether the event is consumed.
 */
package com.cytania;

import android.view.MotionEvent;
import android.view.View;

class ImageViewerTouchListener implements View.OnTouchListener {
	final private HelpImageViewerFragment imageViewerFragment;
	
	ImageViewerTouchListener(HelpImageViewerFragment fragment) {
		imageViewerFragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.performClick();
		return imageViewerFragment.imageViewerDetector.onTouchEvent(event);
	}

}
