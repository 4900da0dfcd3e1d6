package com.cytania;

class UpdateCounterTextRunnable implements Runnable {

    final ESVPlayerMediaController controller;

    UpdateCounterTextRunnable(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Appending "" passes a String, because an int would be read as a resource id.
        controller.bookmarkCountTextView.setText(controller.bookmarkCount + "");
    }
}
