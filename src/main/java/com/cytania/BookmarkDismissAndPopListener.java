/*
 * Dialog button handler that closes the dialog and then pops the top fragment off the activity's
 * back stack.
 */
package com.cytania;

import android.content.DialogInterface;

class BookmarkDismissAndPopListener implements DialogInterface.OnClickListener {
	final EditBookmarkInfoFragment fragment;
	BookmarkDismissAndPopListener(EditBookmarkInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		fragment.getActivity().getFragmentManager().popBackStack();
	}
}
