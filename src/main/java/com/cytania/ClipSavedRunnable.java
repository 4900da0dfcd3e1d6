package com.cytania;

class ClipSavedRunnable implements Runnable {

    final SaveClipThread owner;

    ClipSavedRunnable(SaveClipThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Selects the last loaded bookmark. With a bookmarkCount of 0 the index becomes -1.
        owner.controller.currentBookmarkIndex = owner.controller.bookmarkCount - 1;
        // Play, loop, previous and next follow the index that moved after the load set them.
        new BookmarkInfoUpdater(owner.controller).run();
    }
}
