/*
 * When run, shows a short toast built on the controller's base context, after cancelling any toast
 * the controller still holds.
 */
package com.cytania;

import android.widget.Toast;

class BookmarkSavedRunnable implements Runnable {

    final ESVPlayerMediaController controller;

    BookmarkSavedRunnable(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Cancelling the previous toast stops repeated calls from queuing several messages.
        if (controller.messageToast != null) {
            controller.messageToast.cancel();
        }
        // The new toast goes back into the shared messageToast field, so the next run, or the
        // bookmarking layout's listener, can cancel it.
        controller.messageToast = Toast.makeText(controller.getBaseContext(), "Create Clip & Share", Toast.LENGTH_SHORT);
        controller.messageToast.show();
    }
}
