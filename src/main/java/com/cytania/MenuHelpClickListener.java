/*
 * Opens the help screen with the "video_player" key from the menu button, then dismisses the menu
 * dialog that held it.
 */
package com.cytania;

import android.app.AlertDialog;
import android.view.View;

class MenuHelpClickListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final ESVPlayerMediaController controller;

	MenuHelpClickListener(ESVPlayerMediaController activity, AlertDialog alertDialog) {
		controller = activity;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		controller.openHelp("video_player");
		dialog.dismiss();
	}
}
