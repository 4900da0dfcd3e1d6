/*
 * When the full screen option is checked, sets the full screen flag, confirms with a toast,
 * records "16:9" as the aspect ratio and resizes the video through adjustVideoSize. The menu
 * dialog closes in every case.
 */
package com.cytania;

import android.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.Toast;

class MenuFullScreenCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final AlertDialog dialog;
	final ESVPlayerMediaController controller;

	MenuFullScreenCheckListener(ESVPlayerMediaController activity, AlertDialog activityDialog) {
		controller = activity;
		dialog = activityDialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton btnview, boolean currentStatus) {
		// Unchecking leaves every setting as it was and only closes the dialog.
		if (currentStatus) {
			// full screen option selected
			controller.fullScreenOption = true;
			
			// The previous toast is cancelled so this message replaces it at once.
			if (controller.messageToast!=null) {
				controller.messageToast.cancel();
			}
		
			controller.messageToast = Toast.makeText(controller.getBaseContext(), "Full Screen selected!", Toast.LENGTH_SHORT);
			controller.messageToast.show();
			
			// set the aspect ratio of the surface view
			controller.aspectRatio = "16:9";
			controller.adjustVideoSize(controller.aspectRatio);
		}
		dialog.dismiss();
	}
}
