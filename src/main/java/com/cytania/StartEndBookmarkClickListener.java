/*
 * Handles taps on the start/end bookmark button by pulsing it briefly and then toggling bookmark
 * recording. A long press on the player calls the same toggle.
 */
package com.cytania;

import android.view.View;

class StartEndBookmarkClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    StartEndBookmarkClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.pulseViewShrink(controller.startEndBookmarkButton, controller.shortAnimationDurationMs);
        // The same button both starts and stops a bookmark recording.
        controller.toggleBookmarkRecording();
    }
}
