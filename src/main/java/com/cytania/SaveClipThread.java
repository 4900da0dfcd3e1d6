/*
 * Background thread that saves the recorded range as a bookmark and reloads the bookmarks. It then
 * posts ClipSavedRunnable to update the bookmark buttons on the UI thread, and makes the thumbnail
 * last.
 */
package com.cytania;

import com.cytania.cache.ThumbnailMaker;

import java.text.SimpleDateFormat;
import java.util.Date;

class SaveClipThread extends Thread {

    final ESVPlayerMediaController controller;

    SaveClipThread(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        // A 14-digit local-time stamp, passed to both the bookmark row and the thumbnail.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
        // The stored length is end minus start, so a range from 5000 to 12000 gives 7000.
        controller.playerSettings.insertBookmark(controller.currentFileName, timestamp, controller.recordingStartMs, controller.recordingEndMs, controller.recordingEndMs - controller.recordingStartMs);
        controller.loadBookmarks();
        // This thread can't touch views, so the update is posted through a view to the UI thread.
        controller.playReplayBookmarkButton.post(new ClipSavedRunnable(this));
        ThumbnailMaker.createThumbnail(controller.appContext, controller.currentPath, controller.recordingStartMs, timestamp);
    }
}
