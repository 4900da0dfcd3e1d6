/*
 * Click handler that skips 5 seconds forward, clamped to the duration, then refreshes the progress
 * display and shows position/duration.
 */
package com.cytania;

import android.graphics.Color;
import android.view.View;

class FastForwardClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    FastForwardClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.pulseViewGrow(controller.fastForwardVideoButton, controller.shortAnimationDurationMs);
        // Nothing happens when there is no player.
        if (controller.mediaPlayer != null) {
            int currentTime = controller.mediaPlayer.getCurrentPosition();
            currentTime += 5000; // current time plus 5 seconds
            // From 58000 ms in a 60000 ms video, 63000 is clamped to 60000, the end.
            if (currentTime > controller.mediaPlayer.getDuration()) {
                currentTime = controller.mediaPlayer.getDuration();
            }
            controller.mediaPlayer.seekTo(currentTime);
            controller.updateProgress();
            controller.showInfoMessage(controller.formatTime(currentTime) + "/" + controller.formatTime(controller.mediaPlayer.getDuration()), Color.WHITE);
        }
    }
}
