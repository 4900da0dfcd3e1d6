/*
 * Click handler that asks the image viewer activity to open help, passing a fixed key that picks
 * the image viewer topic.
 */
package com.cytania;

import android.view.View;

class ImageViewerHelpClickListener implements View.OnClickListener{
	
	final ActivityImageViewer imageViewer;
	
	ImageViewerHelpClickListener(ActivityImageViewer imageViewer) {		
		this.imageViewer = imageViewer;		
	}

	@Override
	public void onClick(View v) {
		
		imageViewer.openHelp("image_viewer");
	}
	
}
