package com.cytania;

import android.view.View;

/**
 * Routes a tap on the start-time control to the edit fragment's setStartTime; the tapped view is
 * ignored.
 */
class BookmarkStartTimeClickListener implements View.OnClickListener {
	final EditBookmarkInfoFragment fragment;
	BookmarkStartTimeClickListener(EditBookmarkInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.setStartTime();
	}
}
