/*
 * Click handler that locks the screen when screenLocked is false and unlocks it otherwise. It only
 * reads screenLocked and never writes it.
 */
package com.cytania;

import android.view.View;

// screen lock toggle
class LockClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    LockClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.pulseViewShrink(controller.lockButton, controller.shortAnimationDurationMs);
        if (!controller.screenLocked) {
            controller.lockScreen();
        } else {
            controller.unlockScreen();
        }
    }
}
