/*
 * Drives the contextual action bar for multi-select in the video list. It inflates the contextual
 * menu, keeps the title and the visible menu items in step with the number of checked rows, and
 * sends each menu action to a method on the activity. The click and check callbacks store the
 * current ActionMode in the activity's static actionMode field, where the activity can reach it.
 * When the mode ends, the adapter's selection is cleared.
 */
package com.cytania;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;

/**
 * MultiChoiceModeListener.
 */
class MultiChoiceCallback implements AbsListView.MultiChoiceModeListener {
    final ActivityListVideoFiles activity;

    MultiChoiceCallback(ActivityListVideoFiles activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean result = false;
        ActivityListVideoFiles.actionMode = mode;
        switch (item.getItemId()) {
        case R.id.item_share: {
            // Share works on one file: it takes the position at index 0 of the adapter's checked
            // items. Share is visible only while at most one row is checked (see
            // onItemCheckedStateChanged).
            SparseBooleanArray selected = activity.adapter.getCheckedItems();
            String filePath = (String) activity.filePaths.get(selected.keyAt(0));
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("video/*");
            intent.putExtra("android.intent.extra.STREAM",
                    Uri.parse("file://" + filePath));
            activity.startActivity(Intent.createChooser(intent,
                    "Share Video Clip using"));
            result = true;
            break;
        }
        case R.id.item_rename:
            // rename
            activity.renameVideo(mode);
            result = true;
            break;
        case R.id.group_play_no_loop:
            activity.playSelected(mode, false);
            result = true;
            break;
        case R.id.group_play_loop:
            activity.playSelected(mode, true);
            result = true;
            break;
        case R.id.item_delete:
            activity.confirmDelete(mode);
            result = true;
            break;
        case R.id.item_details:
            activity.showVideoInfo(mode);
            result = true;
            break;
        // An unknown id leaves result false, so the click is reported as not handled.
        default:
            break;
        }
        return result;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflate = mode.getMenuInflater();
        inflate.inflate(R.menu.contextual_menu, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs whenever the mode ends, including through the finish() calls made by the dialog
        // listeners, so the adapter's selection record is reset each time.
        activity.adapter.clearSelection();
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position,
            long id, boolean checked) {
        ActivityListVideoFiles.actionMode = mode;
        // The ListView has already applied this change when the callback runs. Checking a second
        // row gives 2 and the title "2 Selected".
        int c = activity.listView.getCheckedItemCount();
        mode.setTitle(c + " Selected");
        // The adapter toggles its own record for this position and does not read the checked flag,
        // so every check change has to pass through here.
        activity.adapter.toggleSelection(position);

        // With two or more checked rows, only the play group is shown among these items; with zero
        // or one, rename, share and details are shown and the play group is hidden.
        if (c > 1) {
            mode.getMenu().findItem(R.id.item_rename).setVisible(false);
            mode.getMenu().findItem(R.id.item_share).setVisible(false);
            mode.getMenu().findItem(R.id.item_details).setVisible(false);
            mode.getMenu().findItem(R.id.group_play).setVisible(true);
        } else if (c <= 1) {
            mode.getMenu().findItem(R.id.item_rename).setVisible(true);
            mode.getMenu().findItem(R.id.item_share).setVisible(true);
            mode.getMenu().findItem(R.id.item_details).setVisible(true);
            mode.getMenu().findItem(R.id.group_play).setVisible(false);
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed here.
        return false;
    }
}
