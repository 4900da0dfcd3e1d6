/*
 * Checked-change handler for the oldest-first date sort. When checked, it sets sortDateOldest,
 * reloads the current folder with sort code 4 and rebinds the adapter. When unchecked, it only
 * clears that flag. The sort dialog is dismissed in both cases.
 */
package com.cytania;

import android.app.AlertDialog;
import android.widget.CompoundButton;

/**
 * OnCheckedChangeListener, Listener for sort video files by date (older videos
 * first).
 */
class SortOption4Listener implements
        android.widget.CompoundButton.OnCheckedChangeListener {

    final ActivityListVideoFiles activity;

    SortOption4Listener(ActivityListVideoFiles activity,
            AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    private final AlertDialog dialog;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.sortDateOldest = true;
            activity.loadVideoFiles(activity.folder, 4);
            activity.setupAdapter();
        } else {
            activity.sortDateOldest = false;
        }
        dialog.dismiss();
    }
}
