/*
 * Routes a tap on the play control to the edit fragment's playBookmark; the tapped view is
 * ignored.
 */
package com.cytania;

import android.view.View;

class BookmarkPlayClickListener implements View.OnClickListener {
	final EditBookmarkInfoFragment fragment;
	BookmarkPlayClickListener(EditBookmarkInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.playBookmark();
	}
}
