/*
 * Checked-change handler for the longest-first length sort. When checked, it sets
 * sortLengthLongest, reloads the current folder with sort code 5 and rebinds the adapter. When
 * unchecked, it only clears that flag. The sort dialog is dismissed whichever way the state
 * changed.
 */
package com.cytania;

import android.app.AlertDialog;
import android.widget.CompoundButton;

/**
 * OnCheckedChangeListener, Listener for sort video files by length (longest
 * video first).
 */
class SortOption5Listener implements
        android.widget.CompoundButton.OnCheckedChangeListener {
    final ActivityListVideoFiles activity;

    SortOption5Listener(ActivityListVideoFiles activity,
            AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    private final AlertDialog dialog;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.sortLengthLongest = true;
            activity.loadVideoFiles(activity.folder, 5);
            activity.setupAdapter();
        } else {
            activity.sortLengthLongest = false;
        }
        dialog.dismiss();
    }
}
