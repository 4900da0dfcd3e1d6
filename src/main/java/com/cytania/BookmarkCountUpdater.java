/*
 * Runnable that shows controller.bookmarkCount as text in the count view. It changes a view, so it
 * must run on the UI thread.
 */
package com.cytania;

class BookmarkCountUpdater implements Runnable {

    final ESVPlayerMediaController controller;

    BookmarkCountUpdater(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.bookmarkCountTextView.setText(controller.bookmarkCount + "");
    }
}
