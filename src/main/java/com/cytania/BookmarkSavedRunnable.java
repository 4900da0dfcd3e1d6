package com.cytania;

import android.widget.Toast;

class ShowShareToastRunnable implements Runnable {

    final ESVPlayerMediaController controller;

    ShowShareToastRunnable(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Cancelling the previous toast stops repeated calls from queuing several messages.
        if (controller.toast != null) {
            controller.toast.cancel();
        }
        controller.toast = Toast.makeText(controller.getBaseContext(), "Create Clip & Share", Toast.LENGTH_SHORT);
        controller.toast.show();
    }
}
