/*
 * Button handler that only dismisses the dialog, unlike DeleteSnapshotListener, which also deletes
 * the file.
 */
package com.cytania;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final SnapshotsFragment fragment;

	DismissDialogListener(SnapshotsFragment snapshotsFragment) {
		fragment = snapshotsFragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
