/*
 * Checked-change handler for the name A to Z sort choice. When checked, it sets sortNameAsc,
 * reloads the current folder with sort code 1 and rebinds the adapter. When unchecked, it only
 * clears the flag. Either way it closes the sort dialog.
 */
package com.cytania;

import android.app.AlertDialog;
import android.widget.CompoundButton;

/**
 * OnCheckedChangeListener, Listener for sort video files by name (A-Z).
 */
class SortOption1Listener implements
        android.widget.CompoundButton.OnCheckedChangeListener {
    final ActivityListVideoFiles activity;

    SortOption1Listener(ActivityListVideoFiles activity,
            AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    private final AlertDialog dialog;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.sortNameAsc = true;
            // Passes the fixed code 1 rather than activity.sortOption.
            activity.loadVideoFiles(activity.folder, 1);
            activity.setupAdapter();
        } else {
            activity.sortNameAsc = false;
        }
        dialog.dismiss();
    }
}
