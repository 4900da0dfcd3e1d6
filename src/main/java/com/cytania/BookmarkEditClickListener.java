/*
 * Opens the bookmark editor, through the adapter, for the bookmark the row showed when this
 * listener was created.
 */
package com.cytania;

import android.view.View;

class BookmarkEditClickListener implements View.OnClickListener {
	final BookmarkAdapter adapter;
	private final Bookmark bookmark;

	BookmarkEditClickListener(BookmarkAdapter bookmarkAdapter, Bookmark bookmark) {
		adapter = bookmarkAdapter;
		this.bookmark = bookmark;
	}

	public void onClick(View v) {
		adapter.showBookmarkEditor(bookmark);
	}
}
