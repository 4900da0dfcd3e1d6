/*
 * Hands each click to the image viewer's saveImage, passing the viewer's imageView field.
 */
package com.cytania;

import android.view.View;

class SaveImageClickListener implements View.OnClickListener{
	
	/**
	 * Set once in the constructor.
	 */
	final ActivityImageViewer imageViewer;
	
	SaveImageClickListener(ActivityImageViewer imageViewer) {		
		this.imageViewer = imageViewer;		
	}

	@Override
	public void onClick(View v) {
		
		// Always saves imageViewer.imageView, not the clicked view.
		imageViewer.saveImage(imageViewer.imageView);
	}
	
}
