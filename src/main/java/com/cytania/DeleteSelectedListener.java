/*
 * Handles the confirm button of the delete dialog. It walks the checked list positions, removes
 * each checked entry from the activity's adapter, reloads and rebinds the list using the current
 * folder and sort option, and shows a toast built from the count passed in. It reads and writes
 * the activity's adapter, filePaths, folder, sortOption and toast fields, then finishes the action
 * mode and closes the dialog.
 */
package com.cytania;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.widget.Toast;

/**
 * OnClickListener, Click Listener for Delete button.
 */
class DeleteSelectedListener implements DialogInterface.OnClickListener {
    final ActivityListVideoFiles activity;

    /**
     * checkedItems maps list positions to checked flags; counter is only the number shown in the
     * toast and is not recounted from checkedItems.
     */
    DeleteSelectedListener(ActivityListVideoFiles activity,
            SparseBooleanArray checkedItems, int counter, ActionMode mode) {
        super();
        this.activity = activity;
        this.checkedItems = checkedItems;
        this.counter = counter;
        this.actionMode = mode;
    }

    private final SparseBooleanArray checkedItems;
    private final int counter;
    private final ActionMode actionMode;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Visits entries from the last index down to index 0.
        for (int i = checkedItems.size() - 1; i >= 0; i--) {
            // A position can be present with a false flag, so only entries whose flag is true are
            // acted on.
            if (checkedItems.valueAt(i)) {
                // The key at index i is a list position; it looks up both the adapter row and the
                // matching entry in filePaths.
                String checkedItem = (String) activity.adapter
                        .getItem(checkedItems.keyAt(i));
                String filepath = (String) activity.filePaths
                        .get(checkedItems.keyAt(i));
                activity.adapter.remove(checkedItem);
                activity.loadVideoFiles(activity.folder, activity.sortOption);
                activity.setupAdapter();

                // Cancels any toast still on screen before a new one is made.
                if (activity.toast != null) {
                    activity.toast.cancel();
                }
                // A counter of 1 gives "1 video deleted!" and a counter of 3 gives "3 videos
                // deleted!"; zero or a negative value shows no toast.
                if (counter == 1) {
                    activity.toast = Toast.makeText(activity.getBaseContext(),
                            "1 video deleted!", Toast.LENGTH_SHORT);
                    activity.toast.show();
                }
                if (counter > 1) {
                    activity.toast = Toast.makeText(activity.getBaseContext(),
                            counter + " videos deleted!", Toast.LENGTH_SHORT);
                    activity.toast.show();
                }
            }
        }
        // Runs even when no entry was checked, so the selection mode always ends here.
        actionMode.finish();
        dialog.dismiss();
    }
}
