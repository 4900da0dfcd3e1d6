/*
 * Click handler that pulses the next-video button and passes 1 to the controller's switchVideo.
 */
package com.cytania;

import android.view.View;

// skip to next video
class NextVideoClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    NextVideoClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.pulseViewGrow(controller.nextVideoButton, controller.shortAnimationDurationMs);
        controller.switchVideo(1);
    }
}
