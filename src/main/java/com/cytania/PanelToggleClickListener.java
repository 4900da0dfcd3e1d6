/*
 * Click handler that opens or closes the volume/brightness panel. It rotates the toggle button,
 * fades the mute button out on open or in on close, and runs the panel and select animators. It
 * flips volumeBrightnessVisible last, and the end listener then reads that value.
 */
package com.cytania;

import android.view.View;

// display volume/brightness
class PanelToggleClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    PanelToggleClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.pulseViewShrink(controller.displayVolumeBrightnessButton, controller.shortAnimationDurationMs);
        controller.displayVolumeBrightnessButton.startAnimation(controller.buttonRotateAnimation);
        // The rotate animation is shared with ArrowToggleClickListener, so the listener is reset
        // on each click to update this button's icon.
        controller.buttonRotateAnimation.setAnimationListener(new PanelToggleAnimationListener(this));
        if (!controller.volumeBrightnessVisible) {
            // Any running fade is cleared first so the new one starts from its beginning.
            controller.volumeMuteButton.clearAnimation();
            controller.volumeMuteButton.startAnimation(controller.fadeOutAnimation);
            // After the fade's length, the button is set INVISIBLE, so it stays hidden and
            // receives no taps.
            controller.uiHandler.postDelayed(new HideViewRunnable(this), controller.animationDurationMs);
            controller.openVolumeBrightnessAnimator.setDuration(controller.animationDurationMs);
            controller.openVolumeBrightnessAnimator.start();
            controller.openVolumeBrightnessSelectAnimator.setDuration(controller.animationDurationMs);
            controller.openVolumeBrightnessSelectAnimator.start();
        } else if (controller.volumeBrightnessVisible) {
            // The button must be VISIBLE before the fade-in starts, or nothing would be drawn.
            controller.volumeMuteButton.setVisibility(View.VISIBLE);
            controller.volumeMuteButton.clearAnimation();
            controller.volumeMuteButton.startAnimation(controller.fadeInAnimation);
            controller.closeVolumeBrightnessAnimator.setDuration(controller.animationDurationMs);
            controller.closeVolumeBrightnessAnimator.start();
            controller.closeVolumeBrightnessSelectAnimator.setDuration(controller.animationDurationMs);
            controller.closeVolumeBrightnessSelectAnimator.start();
        }
        controller.volumeBrightnessVisible = !controller.volumeBrightnessVisible;
    }
}
