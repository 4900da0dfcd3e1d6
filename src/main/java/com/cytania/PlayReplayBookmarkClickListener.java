/*
 * Replays the bookmark at the controller's current index without moving the index. It then works
 * out the enabled state and icon of the previous and next buttons from that index, taking
 * landscapeLocked into account.
 */
package com.cytania;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * The on-click listener for the replay bookmark button.
 */
class PlayReplayBookmarkClickListener implements OnClickListener {

	final ESVPlayerMediaController controller;
	
	PlayReplayBookmarkClickListener(ESVPlayerMediaController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onClick(View v) {
		// Remove-then-send leaves exactly one progress message queued.
		this.controller.playbackHandler.removeMessages(PlaybackHandler.MESSAGE_SHOW_PROGRESS);
		this.controller.playbackHandler.sendEmptyMessage(PlaybackHandler.MESSAGE_SHOW_PROGRESS);
		this.controller.pulseViewShrink(this.controller.playReplayBookmarkButton, this.controller.shortAnimationDurationMs);
		this.controller.editBookmarkToggleButton.setEnabled(true);
        this.controller.editBookmarkToggleButton.setTextColor(Color.WHITE);
        // The counter is one-based, so index 0 of 4 bookmarks shows "1/4". An index at or past
        // bookmarkCount plays nothing.
        if (this.controller.currentBookmarkIndex < this.controller.bookmarkCount) {
        	this.controller.bookmarkCountTextView.setText((this.controller.currentBookmarkIndex + 1) + "/" + this.controller.bookmarkCount);
        	this.controller.resumeBookmark(this.controller.bookmarkList.get(this.controller.currentBookmarkIndex));
        }
        // This test holds for every index of zero or more, so next is enabled unless
        // landscapeLocked is set; the check below may turn it off again.
        if (this.controller.currentBookmarkIndex + 1 >= 1 && !this.controller.landscapeLocked) {
        	this.controller.nextBookmarkButton.setEnabled(true);
        	this.controller.nextBookmarkButton.setImageResource(this.controller.getResources().getIdentifier("ic_media_next_white", "drawable", this.controller.getPackageName()));
        }
        // This runs after the enable step so that the last bookmark ends with next disabled; with
        // 4 bookmarks, index 3 disables it.
        if (this.controller.currentBookmarkIndex == this.controller.bookmarkCount - 1) {
        	this.controller.nextBookmarkButton.setEnabled(false);
        	this.controller.nextBookmarkButton.setImageResource(this.controller.getResources().getIdentifier("ic_media_next_black", "drawable", this.controller.getPackageName()));
        }
        if (this.controller.currentBookmarkIndex >= 1 && !this.controller.landscapeLocked) {
        	this.controller.previousBookmarkButton.setEnabled(true);
        	this.controller.previousBookmarkButton.setImageResource(this.controller.getResources().getIdentifier("ic_media_previous_white", "drawable", this.controller.getPackageName()));
        }
        // Index 0 disables previous even when landscapeLocked is set; from index 1 up, previous is
        // enabled only when landscapeLocked is not set.
        if (this.controller.currentBookmarkIndex < 1) {
        	this.controller.previousBookmarkButton.setEnabled(false);
        	this.controller.previousBookmarkButton.setImageResource(this.controller.getResources().getIdentifier("ic_media_previous_black", "drawable", this.controller.getPackageName()));
        }
	}
}
