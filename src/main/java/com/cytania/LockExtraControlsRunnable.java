/*
 * Runnable that shows the black open-arrow icon on the extra-controls toggle button. It changes a
 * view, so it must run on the UI thread.
 */
package com.cytania;

class LockExtraControlsRunnable implements Runnable {

    final ESVPlayerMediaController controller;

    LockExtraControlsRunnable(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.displayExtraControlsButton.setImageResource(R.drawable.ic_arrow_open_black_32dp);
    }
}
