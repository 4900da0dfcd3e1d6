/*
 * Keeps the rename dialog's confirm button enabled only while the name field holds text, and sets
 * an error message on the field when it becomes empty. Only afterTextChanged does anything; the
 * other two callbacks are empty.
 */
package com.cytania;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * TextChangedListener.
 */
class NameNotEmptyWatcher implements TextWatcher {
    final ActivityListVideoFiles activity;

    NameNotEmptyWatcher(ActivityListVideoFiles activity, AlertDialog dialog,
            EditText nameOfVideoEditText) {
        super();
        this.activity = activity;
        this.dialog = dialog;
        this.nameOfVideoEditText = nameOfVideoEditText;
    }

    private final AlertDialog dialog;
    private final EditText nameOfVideoEditText;

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the field's current length rather than s. The dialog must already have been shown,
        // because getButton has no button before then.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(
                nameOfVideoEditText.length() > 0);
        // Deleting the last character disables the button and shows the message on the field.
        if (nameOfVideoEditText.length() == 0) {
            nameOfVideoEditText
                    .setError("Video name should not be empty");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
