/*
 * Cancels a bookmark recording that is in progress when the bookmarking overlay is tapped. It
 * clears the controller's recording flag, hides the overlay, resets the start button and then
 * confirms with a toast.
 */
package com.cytania;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class BookmarkingLayoutClickListener implements View.OnClickListener {
	final ESVPlayerMediaController controller;

	BookmarkingLayoutClickListener(ESVPlayerMediaController activity) {
		controller = activity;
	}

	@Override
	public void onClick(View v) {
		// A tap while no recording is running does nothing.
		if (controller.bookmarkRecording) {
			// cancel the bookmarking
			controller.bookmarkRecording = false;
			controller.bookmarkingLayout.setVisibility(View.INVISIBLE);
			controller.startEndBookmarkButton.setText("Start Bookmark");
			controller.startEndBookmarkButton.setTextColor(Color.WHITE);
			
			// Cancelling the previous toast first makes the new message replace it at once instead
			// of waiting behind it.
			if (controller.messageToast!=null) {
				controller.messageToast.cancel();
			}
			
			controller.messageToast = Toast.makeText(controller.getBaseContext(), "Bookmark Cancelled!", Toast.LENGTH_SHORT);
			controller.messageToast.show();	
		}		
	}
}
