/*
 * Dialog button handler that closes the dialog first and only then finishes the action mode, the
 * reverse order of DismissActionModeListener but with the same two effects.
 */
package com.cytania;

import android.content.DialogInterface;
import android.view.ActionMode;

/**
 * OnClickListener, dismisses the dialog and finishes the action mode.
 */
class DismissAndFinishListener implements DialogInterface.OnClickListener {
	final ActivityListVideoFiles activity;

	DismissAndFinishListener(ActivityListVideoFiles activity,
			ActionMode actionMode) {
		super();
		this.activity = activity;
		this.actionMode = actionMode;
	}

	private final ActionMode actionMode;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		actionMode.finish();
	}
}
