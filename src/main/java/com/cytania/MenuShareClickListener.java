/*
 * Passes the argument 3 to the controller's share menu from the menu button, then dismisses the
 * menu dialog that hosted it.
 */
package com.cytania;

import android.app.AlertDialog;
import android.view.View;

class MenuShareClickListener implements View.OnClickListener {
	
	final ESVPlayerMediaController controller;
	private final AlertDialog dialog;

	MenuShareClickListener(ESVPlayerMediaController activity, AlertDialog alertDialog) {
		controller = activity;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		controller.openShareMenu(3);
		dialog.dismiss();		
	}
}
