/*
 * Dialog button handler that ends the contextual action mode it was given and then closes the
 * dialog, with no other change made here.
 */
package com.cytania;

import android.content.DialogInterface;
import android.view.ActionMode;

/**
 * OnClickListener, finishes the action mode and dismisses the dialog.
 */
class DismissActionModeListener implements DialogInterface.OnClickListener {
	final ActivityListVideoFiles activity;

	DismissActionModeListener(ActivityListVideoFiles activity,
			ActionMode actionMode) {
		super();
		this.activity = activity;
		this.actionMode = actionMode;
	}

	private final ActionMode actionMode;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		actionMode.finish();
		dialog.dismiss();
	}
}
