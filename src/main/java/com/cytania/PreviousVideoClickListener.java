package com.cytania;

import android.view.View;

// skip to previous video
class SkipBackClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    SkipBackClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.pulseViewGrow(controller.previousVideoButton, controller.shortAnimationDurationMs);
        // Passes -1, where the skip-forward listener passes 1.
        controller.startPlayerActivity(-1);
    }
}
