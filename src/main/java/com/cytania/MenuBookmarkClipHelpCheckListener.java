package com.cytania;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;

/**
 * Keeps bookmarkClipHelpOn and the how-to-bookmark button's visibility in step, and closes the
 * dialog whichever way the box turned.
 */
class MenuBookmarkClipHelpCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ESVPlayerMediaController controller;
	private final AlertDialog dialog;

	MenuBookmarkClipHelpCheckListener(ESVPlayerMediaController activity, AlertDialog alertDialog) {
		controller = activity;
		dialog = alertDialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton btnview, boolean currentStatus) {
		if (currentStatus) {
			//write to the state that the bookmark button should be made visible- and set it to visible
			controller.bookmarkClipHelpOn = true;
			controller.howToBookmarkButton.setVisibility(View.VISIBLE);
		}else {
			//write to the state that the bookmark button should be invisible- and set it to invisible
			controller.bookmarkClipHelpOn = false;
			// INVISIBLE hides the button but keeps its layout space, unlike GONE.
			controller.howToBookmarkButton.setVisibility(View.INVISIBLE);
		}			
		dialog.dismiss();
	}
}
