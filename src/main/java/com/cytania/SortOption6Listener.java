/*
 * Checked-change handler for the shortest-first length sort. When checked, it sets
 * sortLengthShortest, reloads the current folder with sort code 6 and rebinds the adapter. When
 * unchecked, it only clears the flag, and it closes the dialog in both cases.
 */
package com.cytania;

import android.app.AlertDialog;
import android.widget.CompoundButton;

/**
 * OnCheckedChangeListener, Listener for sort video files by length (shortest
 * video first).
 */
class SortOption6Listener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final ActivityListVideoFiles activity;

	SortOption6Listener(ActivityListVideoFiles activity, AlertDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	private final AlertDialog dialog;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.sortLengthShortest = true;
			activity.loadVideoFiles(activity.folder, 6);
			activity.setupAdapter();
		} else {
			activity.sortLengthShortest = false;
		}
		dialog.dismiss();
	}
}
