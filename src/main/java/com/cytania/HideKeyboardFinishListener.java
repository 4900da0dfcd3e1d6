/*
 * Cancel handler for the rename dialog. It hides the soft keyboard opened for the name field, ends
 * the contextual action mode and closes the dialog, and leaves the file on disk unchanged.
 */
package com.cytania;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ActionMode;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * OnClickListener, Click Listener for Rename cancel button.
 */
class HideKeyboardFinishListener implements DialogInterface.OnClickListener {
    final ActivityListVideoFiles activity;

    HideKeyboardFinishListener(ActivityListVideoFiles activity,
            EditText nameOfVideoEditText, ActionMode actionMode) {
        super();
        this.activity = activity;
        this.nameOfVideoEditText = nameOfVideoEditText;
        this.actionMode = actionMode;
    }

    private final EditText nameOfVideoEditText;
    private final ActionMode actionMode;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The keyboard is hidden using the name field's window token, and this happens before
        // dismiss, while the field is still in the dialog's window.
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                nameOfVideoEditText.getWindowToken(), 0);
        actionMode.finish();

        dialog.dismiss();
    }
}
