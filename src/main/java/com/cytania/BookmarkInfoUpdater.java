package com.cytania;

import android.graphics.Color;

class BookmarkInfoUpdater implements Runnable {

    final ESVPlayerMediaController controller;

    BookmarkInfoUpdater(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Bookmark playback and the loop checkbox are re-enabled together.
        controller.playReplayBookmarkButton.setEnabled(true);
        // The icon is looked up by name at runtime, and getIdentifier returns 0 when no such
        // drawable exists.
        controller.playReplayBookmarkButton.setImageResource(controller.getResources().getIdentifier("ic_media_play_white", "drawable", controller.getPackageName()));
        controller.loopBookmarkCheckBox.setEnabled(true);
        controller.loopBookmarkCheckBox.setTextColor(Color.WHITE);
    }
}
