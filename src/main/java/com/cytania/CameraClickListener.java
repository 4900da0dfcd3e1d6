/*
 * Click handler that plays the shutter sound and saves a snapshot of the current file at the
 * player's current position.
 */
package com.cytania;

import android.view.View;

import java.io.IOException;

class CameraClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    CameraClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.pulseViewShrink(controller.cameraButton, controller.shortAnimationDurationMs);
        // A failed prepare is only logged; start is still called and the snapshot is still taken.
        try {
            controller.cameraShutterSound.prepare();
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        controller.cameraShutterSound.start();
        controller.takeSnapshot(controller.currentPath, controller.mediaPlayer.getCurrentPosition());
    }
}
