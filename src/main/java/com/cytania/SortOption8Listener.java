/*
 * Checked-change handler for the smallest-first size sort. When checked, it sets sortSizeSmallest,
 * reloads the current folder with sort code 8 and rebinds the adapter. When unchecked, it only
 * clears the flag, and it closes the dialog in both cases.
 */
package com.cytania;

import android.app.AlertDialog;
import android.widget.CompoundButton;

/**
 * OnCheckedChangeListener, Listener for sort video files by size (smallest
 * video first).
 */
class SortOption8Listener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final ActivityListVideoFiles activity;

	SortOption8Listener(ActivityListVideoFiles activity, AlertDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	private final AlertDialog dialog;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.sortSizeSmallest = true;
			activity.loadVideoFiles(activity.folder, 8);
			activity.setupAdapter();
		} else {
			activity.sortSizeSmallest = false;
		}
		dialog.dismiss();
	}

}
