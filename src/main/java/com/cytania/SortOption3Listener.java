/*
 * Checked-change handler for the newest-first date sort. When checked, it sets sortDateNewest,
 * reloads the current folder with sort code 3 and rebinds the adapter. When unchecked, it only
 * clears that flag. The sort dialog is dismissed in both cases.
 */
package com.cytania;

import android.app.AlertDialog;
import android.widget.CompoundButton;

/**
 * OnCheckedChangeListener, Listener for sort video files by date (newer videos
 * first).
 */
class SortOption3Listener implements
        android.widget.CompoundButton.OnCheckedChangeListener {
    final ActivityListVideoFiles activity;

    SortOption3Listener(ActivityListVideoFiles activity,
            AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    private final AlertDialog dialog;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.sortDateNewest = true;
            activity.loadVideoFiles(activity.folder, 3);
            activity.setupAdapter();
        } else {
            activity.sortDateNewest = false;
        }
        dialog.dismiss();
    }
}
