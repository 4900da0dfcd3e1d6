package com.cytania;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * Click listener that updates the named bookmark with the current
 * start and end positions.
 */
class SaveBookmarkClickListener implements OnClickListener {

	final ESVPlayerMediaController controller;
	private final String bookmarkName;
	
	SaveBookmarkClickListener(ESVPlayerMediaController controller, String bookmarkName) {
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
		this.controller.playerSettings.updateBookmarkTimes(this.bookmarkName, (this.controller.bookmarkStartMs), 
				(this.controller.bookmarkEndMs), (this.controller.bookmarkEndMs - this.controller.bookmarkStartMs));
		if (this.controller.messageToast != null) {
			this.controller.messageToast.cancel();
		}
		this.controller.messageToast = Toast.makeText(this.controller.getBaseContext(), "Bookmark updated", Toast.LENGTH_SHORT);
		this.controller.messageToast.show();
		// The edit toggle is clicked and bookmarks are reloaded, then the share button is shown in
		// mode 2 (current bookmark).
		this.controller.editBookmarkToggleButton.performClick();
		this.controller.loadBookmarks();
		this.controller.showShareButton(2);
	}
}
