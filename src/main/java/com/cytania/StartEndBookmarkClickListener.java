package com.cytania;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    ActionClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.pulseViewShrink(controller.startEndBookmarkButton, controller.shortAnimationDurationMs);
        // The same button both starts and stops a bookmark recording.
        controller.toggleBookmarkRecording();
    }
}
