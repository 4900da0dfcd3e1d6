/*
 * Waits for the image view to be laid out, then unregisters itself and fits the image, since
 * fitting needs the view's final size.
 */
package com.cytania;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

class ImageViewerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
final ActivityImageViewer imageViewer;
	
	ImageViewerLayoutListener(ActivityImageViewer imageViewer) {		
		this.imageViewer = imageViewer;		
	}
	
	@SuppressLint("NewApi")
	@Override
    public void onGlobalLayout() {
        // Removing the listener first means later layout passes do not fit the image again.
        imageViewer.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        
        //Now fit the image, the ImageView has been laid out
        imageViewer.fitImageToView();
    }
}
