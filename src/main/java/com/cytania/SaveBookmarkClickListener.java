package com.cytania;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * Click listener that updates the named bookmark with the current
 * start and end positions.
 */
class BookmarkClickListener2 implements OnClickListener {

	final ESVPlayerMediaController controller;
	private final String bookmarkName;
	
	BookmarkClickListener2(ESVPlayerMediaController controller, String bookmarkName) {
		this.controller = controller;
		this.bookmarkName = bookmarkName;
	}
	
	/**
	 * Saves the current start, end and length into the bookmark,
	 * reports it and reloads the bookmarks.
	 */
	@Override
	public void onClick(View v) {
		this.controller.pulseViewShrink(this.controller.saveBookmarkButton, this.controller.shortAnimationDurationMs);
		// The stored length is end minus start. For example, 12000 and 20000 give 8000.
		this.controller.playerSettings.updateBookmark(this.bookmarkName, (this.controller.bookmarkStartMs), 
				(this.controller.bookmarkEndMs), (this.controller.bookmarkEndMs - this.controller.bookmarkStartMs));
		if (this.controller.toast != null) {
			this.controller.toast.cancel();
		}
		this.controller.toast = Toast.makeText(this.controller.getBaseContext(), "Bookmark updated", Toast.LENGTH_SHORT);
		this.controller.toast.show();
		// The edit toggle is clicked, then bookmarks are reloaded before the player activity
		// starts in mode 2.
		this.controller.editBookmarkToggleButton.performClick();
		this.controller.loadBookmarks();
		this.controller.startPlayerActivity(2);
	}
}
