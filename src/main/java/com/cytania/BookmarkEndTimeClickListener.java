/*
 * Routes a tap on the end-time control to the edit fragment's setEndTime; the tapped view is
 * ignored.
 */
package com.cytania;

import android.view.View;

class BookmarkEndTimeClickListener implements View.OnClickListener {
	final EditBookmarkInfoFragment fragment;
	BookmarkEndTimeClickListener(EditBookmarkInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.setEndTime();
	}
}
