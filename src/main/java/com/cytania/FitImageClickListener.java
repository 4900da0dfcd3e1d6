package com.cytania;

import android.view.View;

/**
 * Ignores which view was clicked; every click refits the image.
 */
class FitImageClickListener implements View.OnClickListener{
	
	final ActivityImageViewer imageViewer;
	
	FitImageClickListener(ActivityImageViewer imageViewer) {		
		this.imageViewer = imageViewer;		
	}
/* 	Clicking on the image fits it to the screen again*/
	@Override
	public void onClick(View v) {
		
		imageViewer.fitImageToView();		
	}
	
}
