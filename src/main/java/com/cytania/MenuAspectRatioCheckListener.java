package com.cytania;

import android.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.Toast;

class FourThreeRatioListener implements CompoundButton.OnCheckedChangeListener {
	private final AlertDialog dialog;
	final ESVPlayerMediaController controller;

	FourThreeRatioListener(ESVPlayerMediaController activity, AlertDialog activityDialog) {
		controller = activity;
		dialog = activityDialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton btnview, boolean currentStatus) {
		// Only checking the box acts. Unchecking just closes the dialog and leaves
		// fullScreenOption and the ratio unchanged.
		if (currentStatus) {
			// 4:3 option selected
			controller.fullScreenOption = false;
		
			// Cancelling the previous toast stops messages from queuing up on quick selections.
			if (controller.toast!=null) {
				controller.toast.cancel();
			}
			
			controller.toast = Toast.makeText(controller.getBaseContext(), "4:3 selected!", Toast.LENGTH_SHORT);
			controller.toast.show();
			
			// set the aspect ratio of the surface view
			controller.aspectRatio = "4:3";
			ESVPlayerMediaController.adjustVideoSize(controller, controller.aspectRatio);
		}
		dialog.dismiss();
	}
}
