package com.cytania;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Dialog button listener that saves the typed start or end time through the fragment.
 */
class BookmarkTimeSaveListener implements DialogInterface.OnClickListener {
	final EditBookmarkInfoFragment fragment;
	private final EditText field;
	private final boolean start;
	BookmarkTimeSaveListener(EditBookmarkInfoFragment fragment, EditText field, boolean start) {
		this.fragment = fragment;
		this.field = field;
		this.start = start;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		fragment.saveTime(start, field.getText().toString());
		dialog.dismiss();
	}
}
