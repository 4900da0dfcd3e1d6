/*
 * Runnable that refreshes the bookmark controls from currentBookmarkIndex and bookmarkCount. Play
 * and loop are always enabled; previous and next are enabled, and drawn white or black, by where
 * the index sits.
 */
package com.cytania;

import android.graphics.Color;

class BookmarkInfoUpdater implements Runnable {

    final ESVPlayerMediaController controller;

    BookmarkInfoUpdater(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.playReplayBookmarkButton.setEnabled(true);
        // Drawables are looked up by name in the controller's package, so these names must match
        // resource files.
        controller.playReplayBookmarkButton.setImageResource(controller.getResources().getIdentifier("ic_media_play_white", "drawable", controller.getPackageName()));
        controller.loopBookmarkCheckBox.setEnabled(true);
        controller.loopBookmarkCheckBox.setTextColor(Color.WHITE);
        // Previous and next take the state that the index and count give them, as a replay does.
        boolean previous = controller.currentBookmarkIndex >= 1;
        controller.previousBookmarkButton.setEnabled(previous);
        controller.previousBookmarkButton.setImageResource(controller.getResources().getIdentifier(previous ? "ic_media_previous_white" : "ic_media_previous_black", "drawable", controller.getPackageName()));
        // With bookmarkCount 3, index 0 enables only next and index 2 enables only previous. With
        // no bookmarks, index 0 fails both tests.
        boolean next = controller.currentBookmarkIndex < controller.bookmarkCount - 1;
        controller.nextBookmarkButton.setEnabled(next);
        controller.nextBookmarkButton.setImageResource(controller.getResources().getIdentifier(next ? "ic_media_next_white" : "ic_media_next_black", "drawable", controller.getPackageName()));
    }
}
