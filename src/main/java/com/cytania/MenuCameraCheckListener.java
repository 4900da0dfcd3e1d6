package com.cytania;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;

/**
 * Keeps cameraOptionOn and the camera button's visibility in step, and closes the dialog whichever
 * way the box turned.
 */
class MenuCameraCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ESVPlayerMediaController controller;
	private final AlertDialog dialog;

	MenuCameraCheckListener(ESVPlayerMediaController activity, AlertDialog alertDialog) {
		controller = activity;
		dialog = alertDialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton btnview, boolean currentStatus) {
		if (currentStatus) {
			//write to the state that the camera button should be made visible- and set it to visible
			controller.cameraOptionOn = true;
			controller.cameraButton.setVisibility(View.VISIBLE);
		}else {
			//write to the state that the camera button should be invisible- and set it to invisible
			controller.cameraOptionOn = false;
			// INVISIBLE hides the button but keeps its layout space, unlike GONE.
			controller.cameraButton.setVisibility(View.INVISIBLE);
		}			
		dialog.dismiss();
	}
}
