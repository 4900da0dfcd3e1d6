package com.cytania;

import android.view.View;

/**
 * Routes a tap on the delete control to the edit fragment's confirmDelete step; the tapped view
 * itself is ignored.
 */
class BookmarkConfirmDeleteClickListener implements View.OnClickListener {
	final EditBookmarkInfoFragment fragment;
	BookmarkConfirmDeleteClickListener(EditBookmarkInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.confirmDelete();
	}
}
