/*
 * Click handler that opens or closes the extra-controls panel. It pulses and rotates the toggle
 * button, runs the show or hide animator, then flips extraControlsVisible.
 */
package com.cytania;

import android.view.View;

class ArrowToggleClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    ArrowToggleClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.pulseViewShrink(controller.displayExtraControlsButton, controller.shortAnimationDurationMs);
        controller.displayExtraControlsButton.startAnimation(controller.buttonRotateAnimation);
        // buttonRotateAnimation is shared with PanelToggleClickListener, so its listener is reset
        // on each click to point the end callback at this button.
        controller.buttonRotateAnimation.setAnimationListener(new ArrowToggleAnimationListener(this));
        if (!controller.extraControlsVisible) {
            controller.extraControlsShowAnimator.setDuration(controller.animationDurationMs);
            controller.extraControlsShowAnimator.start();
        } else if (controller.extraControlsVisible) {
            controller.extraControlsHideAnimator.setDuration(controller.animationDurationMs);
            controller.extraControlsHideAnimator.start();
        }
        // This is flipped last, after the animator is chosen; the end listener reads the new
        // value.
        controller.extraControlsVisible = !controller.extraControlsVisible;
    }
}
