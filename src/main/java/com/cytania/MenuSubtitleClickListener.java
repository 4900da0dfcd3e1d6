package com.cytania;

import android.app.AlertDialog;
import android.view.View;

class DialogActionClick implements View.OnClickListener {
	private final AlertDialog dialog;
	final ESVPlayerMediaController controller;

	DialogActionClick(ESVPlayerMediaController activity, AlertDialog alertDialog) {
		controller = activity;
		dialog = alertDialog;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the subtitle picker, then dismisses the dialog that offered it.
		controller.showSubtitleFilePicker();
		dialog.dismiss();
	}
}
