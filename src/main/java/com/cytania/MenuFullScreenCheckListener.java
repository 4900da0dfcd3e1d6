package com.cytania;

import android.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.Toast;

class FullScreenRatioListener implements CompoundButton.OnCheckedChangeListener {
	private final AlertDialog dialog;
	final ESVPlayerMediaController controller;

	FullScreenRatioListener(ESVPlayerMediaController activity, AlertDialog activityDialog) {
		controller = activity;
		dialog = activityDialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton btnview, boolean currentStatus) {
		// Only checking the box acts. Unchecking just closes the dialog and leaves
		// fullScreenOption and the ratio unchanged.
		if (currentStatus) {
			// full screen option selected
			controller.fullScreenOption = true;
			
			// Cancelling the previous toast stops messages from queuing up on quick selections.
			if (controller.toast!=null) {
				controller.toast.cancel();
			}
		
			controller.toast = Toast.makeText(controller.getBaseContext(), "Full Screen selected!", Toast.LENGTH_SHORT);
			controller.toast.show();
			
			// set the aspect ratio of the surface view
			controller.aspectRatio = "16:9";
			ESVPlayerMediaController.adjustVideoSize(controller, controller.aspectRatio);
		}
		dialog.dismiss();
	}
}
