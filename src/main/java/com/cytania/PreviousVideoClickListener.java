/*
 * Skips to the previous video on each click by pulsing the button first and then asking the
 * controller to switch videos one step backward.
 */
package com.cytania;

import android.view.View;

// skip to previous video
class PreviousVideoClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    PreviousVideoClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.pulseViewGrow(controller.previousVideoButton, controller.shortAnimationDurationMs);
        // Passes -1, where the skip-forward listener passes 1.
        controller.switchVideo(-1);
    }
}
