/*
 * Opens the controller's subtitle file picker from the menu button, then dismisses the menu dialog
 * that hosted it.
 */
package com.cytania;

import android.app.AlertDialog;
import android.view.View;

class MenuSubtitleClickListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final ESVPlayerMediaController controller;

	MenuSubtitleClickListener(ESVPlayerMediaController activity, AlertDialog alertDialog) {
		controller = activity;
		dialog = alertDialog;
	}
	
	@Override
	public void onClick(View v) {
		controller.showSubtitleFilePicker();
		dialog.dismiss();
	}
}
