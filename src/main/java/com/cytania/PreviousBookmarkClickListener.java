/*
 * Steps back one bookmark per click. It restarts the progress message, pulses the button and
 * lowers currentBookmarkIndex, then re-enables editing and the next button. Last, it shows the
 * 1-based counter and resumes that bookmark, and at index 0 it disables the previous button with
 * its black icon.
 */
package com.cytania;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * The on-click listener for the "Previous" bookmark button.
 */
class PreviousBookmarkClickListener implements OnClickListener {

	final ESVPlayerMediaController controller;
	
	PreviousBookmarkClickListener(ESVPlayerMediaController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onClick(View v) {
		// Removing any queued MESSAGE_SHOW_PROGRESS before sending a new one keeps one progress
		// message pending instead of stacking them.
		this.controller.playbackHandler.removeMessages(PlaybackHandler.MESSAGE_SHOW_PROGRESS);
		this.controller.playbackHandler.sendEmptyMessage(PlaybackHandler.MESSAGE_SHOW_PROGRESS);
		this.controller.pulseViewShrink(this.controller.previousBookmarkButton, this.controller.shortAnimationDurationMs);
		// The index moves back one; the previous button is disabled further down once it reaches
		// 0.
		this.controller.currentBookmarkIndex = this.controller.currentBookmarkIndex - 1;
		this.controller.editBookmarkToggleButton.setEnabled(true);
        this.controller.editBookmarkToggleButton.setTextColor(Color.WHITE);
		// After moving back there is a later bookmark, so next is re-enabled unless
		// landscapeLocked.
		if (this.controller.currentBookmarkIndex + 1 >= 1 && !this.controller.landscapeLocked) {
			this.controller.nextBookmarkButton.setEnabled(true);
			this.controller.nextBookmarkButton.setImageResource(this.controller.getResources().getIdentifier("ic_media_next_white", "drawable", this.controller.getPackageName()));
		}
		// Example: moving from index 3 to 2 with 5 bookmarks shows "3/5" and resumes bookmarkList
		// entry 2.
		if (this.controller.currentBookmarkIndex < this.controller.bookmarkCount) {
			this.controller.bookmarkCountTextView.setText((this.controller.currentBookmarkIndex + 1) + "/" + this.controller.bookmarkCount);
			this.controller.resumeBookmark(this.controller.bookmarkList.get(this.controller.currentBookmarkIndex));
        }
		if (this.controller.currentBookmarkIndex == 0) {
			// Disabling the button at index 0 stops taps from moving before the first bookmark.
			this.controller.previousBookmarkButton.setEnabled(false);
			this.controller.previousBookmarkButton.setImageResource(this.controller.getResources().getIdentifier("ic_media_previous_black", "drawable", this.controller.getPackageName()));
		}
	}
}
