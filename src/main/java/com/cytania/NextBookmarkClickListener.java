/*
 * Moves the controller's shared currentBookmarkIndex forward by one and plays the bookmark at the
 * new index. It then updates the counter text and sets the enabled state and icon of the previous
 * and next buttons at the edges of the list.
 */
package com.cytania;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * The on-click listener for the "Next" bookmark button.
 */
class NextBookmarkClickListener implements OnClickListener {

	final ESVPlayerMediaController controller;
	
	NextBookmarkClickListener(ESVPlayerMediaController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onClick(View v) {
		// Removing pending progress messages first keeps a single one queued even when the button
		// is tapped repeatedly.
		this.controller.playbackHandler.removeMessages(PlaybackHandler.MESSAGE_SHOW_PROGRESS);
		this.controller.playbackHandler.sendEmptyMessage(PlaybackHandler.MESSAGE_SHOW_PROGRESS);
		
		this.controller.pulseViewShrink(this.controller.nextBookmarkButton, this.controller.shortAnimationDurationMs);
		
		// The increment happens before any bounds check: with bookmarkCount 3 and index 2 the
		// index becomes 3, so the play branch below is skipped.
		this.controller.currentBookmarkIndex = this.controller.currentBookmarkIndex + 1;
		this.controller.editBookmarkToggleButton.setEnabled(true);
        this.controller.editBookmarkToggleButton.setTextColor(Color.WHITE);
		if (this.controller.currentBookmarkIndex >= 1 && !this.controller.landscapeLocked) {
			this.controller.previousBookmarkButton.setEnabled(true);
			this.controller.previousBookmarkButton.setImageResource(this.controller.getResources().getIdentifier("ic_media_previous_white", "drawable", this.controller.getPackageName()));
		}
		if (this.controller.currentBookmarkIndex < this.controller.bookmarkCount) {
			this.controller.bookmarkCountTextView.setText((this.controller.currentBookmarkIndex + 1) + "/" + this.controller.bookmarkCount);
			this.controller.resumeBookmark(this.controller.bookmarkList.get(this.controller.currentBookmarkIndex));
        }
		// Example: with bookmarkCount 3, index 1 becomes 2, which equals 3 - 1, so next is
		// disabled and shown with the black icon.
		if (this.controller.currentBookmarkIndex == this.controller.bookmarkCount - 1) {
			this.controller.nextBookmarkButton.setEnabled(false);
			this.controller.nextBookmarkButton.setImageResource(this.controller.getResources().getIdentifier("ic_media_next_black", "drawable", this.controller.getPackageName()));
		}
	}
}
