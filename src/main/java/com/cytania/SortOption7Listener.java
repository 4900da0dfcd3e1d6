/*
 * Checked-change handler for the biggest-first size sort. When checked, it sets sortSizeBiggest,
 * reloads the current folder with sort code 7 and rebinds the adapter. When unchecked, it only
 * clears the flag, and it closes the dialog in both cases.
 */
package com.cytania;

import android.app.AlertDialog;
import android.widget.CompoundButton;

/**
 * OnCheckedChangeListener, Listener for sort video files by size (biggest video
 * first).
 */
class SortOption7Listener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final ActivityListVideoFiles activity;

	SortOption7Listener(ActivityListVideoFiles activity, AlertDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	private final AlertDialog dialog;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.sortSizeBiggest = true;
			activity.loadVideoFiles(activity.folder, 7);
			activity.setupAdapter();
		} else {
			activity.sortSizeBiggest = false;
		}
		dialog.dismiss();
	}
}
