/*
 * Checked-change handler for the name Z to A sort choice. When checked, it sets sortNameDesc,
 * reloads the current folder with sort code 2 and rebinds the adapter. When unchecked, it only
 * clears the flag, and in both cases it closes the dialog.
 */
package com.cytania;

import android.app.AlertDialog;
import android.widget.CompoundButton;

/**
 * OnCheckedChangeListener, Listener for sort video files by name (Z-A).
 */
class SortOption2Listener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final ActivityListVideoFiles activity;

	SortOption2Listener(ActivityListVideoFiles activity, AlertDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	private final AlertDialog dialog;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.sortNameDesc = true;
			activity.loadVideoFiles(activity.folder, 2);
			activity.setupAdapter();
		} else {
			activity.sortNameDesc = false;
		}
		dialog.dismiss();
	}
}
