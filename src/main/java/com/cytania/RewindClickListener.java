/*
 * Click handler that skips 5 seconds back, never below 0, then refreshes progress and shows
 * position/duration. It does nothing when there is no player.
 */
package com.cytania;

import android.graphics.Color;
import android.view.View;

class RewindClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    RewindClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.pulseViewGrow(controller.rewindVideoButton, controller.shortAnimationDurationMs);
        if (controller.mediaPlayer != null) {
            int currentTime = controller.mediaPlayer.getCurrentPosition();
            currentTime -= 5000; // current time less 5 seconds
            // From 3000 ms, 3000 - 5000 = -2000, which is clamped to 0.
            if (currentTime < 0) {
                currentTime = 0;
            }
            controller.mediaPlayer.seekTo(currentTime);
            controller.updateProgress();
            controller.showInfoMessage(controller.formatTime(currentTime) + "/" + controller.formatTime(controller.mediaPlayer.getDuration()), Color.WHITE);
        }
    }
}
