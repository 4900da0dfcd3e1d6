package com.cytania;

import android.content.DialogInterface;

/**
 * Dialog button handler that only closes the dialog; the held fragment is never used.
 */
class BookmarkDismissListener implements DialogInterface.OnClickListener {
	final EditBookmarkInfoFragment fragment;
	BookmarkDismissListener(EditBookmarkInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
