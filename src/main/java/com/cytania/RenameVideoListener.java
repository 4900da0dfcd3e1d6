/*
 * Confirms a rename from the rename dialog. It builds the target path from the directory, the
 * typed name and the original extension, and refuses when that path matches the current file or an
 * existing file. Otherwise it renames the file on disk. On success it replaces the MediaStore row,
 * reloads and rebinds the activity's list with the current folder and sort option, and shows the
 * new path in a toast. Every branch ends by finishing the action mode and closing the dialog.
 */
package com.cytania;

import android.content.Context;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.cytania.cache.VideoClipper;

import java.io.File;

/**
 * OnClickListener, Click Listener for Rename submit button.
 */
class RenameVideoListener implements DialogInterface.OnClickListener {
    final ActivityListVideoFiles activity;

    /**
     * dir is joined to the name with no separator added, so it must already end with one;
     * extension is given without its leading dot.
     */
    RenameVideoListener(ActivityListVideoFiles activity,
            EditText nameOfVideoEditText, String dir, String extension,
            File fileToRename, ActionMode actionMode) {
        super();
        this.activity = activity;
        this.nameOfVideoEditText = nameOfVideoEditText;
        this.dir = dir;
        this.extension = extension;
        this.fileToRename = fileToRename;
        this.actionMode = actionMode;
    }

    private final EditText nameOfVideoEditText;
    private final String dir;
    private final String extension;
    private final File fileToRename;
    private final ActionMode actionMode;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                nameOfVideoEditText.getWindowToken(), 0);

        String newName = nameOfVideoEditText.getText().toString();
        // For example, dir "/videos/", name "clip2" and extension "mp4" give "/videos/clip2.mp4".
        String fullPathNewName = dir + newName + "." + extension;

        // The comparison ignores case, so a change only in letter case, such as clip to Clip,
        // counts as unchanged and is not applied.
        if (fullPathNewName.equalsIgnoreCase(fileToRename
                .getAbsolutePath())) {
            activity.showToast("File not renamed");
        } else {
            File finalFile = new File(fullPathNewName);
            // An existing file at the target path is reported and left as it is; renameTo is not
            // tried over it.
            if (finalFile.exists()) {
                activity.showToast("File \"" + newName
                        + "\" already exists");
            } else {
                // renameTo signals failure by returning false, not by throwing. That case gets a
                // generic toast and no list reload.
                if (fileToRename.renameTo(new File(fullPathNewName))) {
                    if (activity.toast != null) {
                        activity.toast.cancel();
                    }
                    activity.toast = Toast.makeText(activity.getBaseContext(),
                            "New name:" + fullPathNewName
                                    + " added successfully.",
                            Toast.LENGTH_SHORT);
                    activity.toast.show();
                    // remove previous record from MediaStore
                    activity.getBaseContext()
                            .getContentResolver()
                            .delete(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    "_data=?",
                                    new String[] { fileToRename.getAbsolutePath() });
                    // The old row was deleted by its _data path, so the new path is registered
                    // here to keep the media index matching the file on disk.
                    VideoClipper.addToMediaStore(activity.getBaseContext(), fullPathNewName);
                    // The list is reloaded only after a successful rename; the refusal and failure
                    // branches leave it as it is.
                    activity.loadVideoFiles(activity.folder,
                            activity.sortOption);
                    activity.setupAdapter();
                } else {
                    if (activity.toast != null) {
                        activity.toast.cancel();
                    }
                    activity.toast = Toast.makeText(activity.getBaseContext(),
                            "Something is wrong.", Toast.LENGTH_SHORT);
                    activity.toast.show();
                }
            }
        }
        // Runs on every branch, including refusals, so the selection mode ends even when nothing
        // was renamed.
        actionMode.finish();
        dialog.dismiss();
    }
}
