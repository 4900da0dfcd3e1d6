/*
 * A double tap on the image-viewer picture opens the playback help page, using its Integer tag as
 * the id. Returning true from onDown keeps the detector receiving the rest of the gesture.
 */
package com.cytania;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ImageViewerGestureListener extends GestureDetector.SimpleOnGestureListener {
	final private HelpImageViewerFragment imageViewerFragment;
	
	ImageViewerGestureListener(HelpImageViewerFragment fragment) {
		imageViewerFragment = fragment;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		imageViewerFragment.openHelpImage((Integer)imageViewerFragment.imageViewerImage.getTag());
		return true;
	}

}
