/*
 * Forwards a tap on the comment control to the edit fragment, which then shows its comment dialog.
 */
package com.cytania;

import android.view.View;

class BookmarkCommentClickListener implements View.OnClickListener {
	final EditBookmarkInfoFragment fragment;
	BookmarkCommentClickListener(EditBookmarkInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showCommentDialog();
	}
}
