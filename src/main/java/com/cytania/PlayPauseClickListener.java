/*
 * Click handler that pulses the play/pause button, then calls the controller's togglePlayPause.
 */
package com.cytania;

import android.view.View;

// to start/pause play
class PlayPauseClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    PlayPauseClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.pulseViewGrow(controller.playPauseVideoButton, controller.shortAnimationDurationMs);
        controller.togglePlayPause();
    }
}
