/*
 * Click handler that hides or shows the bookmark controls overlay by flipping
 * bookmarkControlsHidden and running the matching animators. Showing starts the help button and
 * its animator only when the main controls are up, the screen is unlocked and bookmark help is on.
 * If the main controls are hidden, a DelayedFadeRunnable is posted 500 ms later to slide the
 * overlay back out.
 */
package com.cytania;

import android.view.View;

// overlay bookmark controls toggle
class OverlayToggleClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    OverlayToggleClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.pulseViewShrink(controller.displayBookmarkControlsImageView, controller.shortAnimationDurationMs);
        if (!controller.bookmarkControlsHidden) {
            // hide bookmark controls
            controller.bookmarkControlsHidden = true;
            // When skipBookmarkFade is set, the hide animator is skipped, but the lock and
            // volume animations still run.
            if (!controller.skipBookmarkFade) {
                controller.hideBookmarkAnimator.setDuration(controller.animationDurationMs);
                controller.hideBookmarkAnimator.start();
            }
            // The icon flip and the slide run on every hide, whatever skipBookmarkFade says.
            controller.flipBookmarkControlsIconAnimator.start();
            controller.slideBmControlsAnimator.setDuration(controller.animationDurationMs);
            controller.slideBmControlsAnimator.start();
        } else {
            // show bookmark controls
            controller.bookmarkControlsHidden = false;
            if (controller.controlsShown && (!controller.screenLocked) & controller.bookmarkClipHelpOn) {
                controller.howToBookmarkButton.setVisibility(View.VISIBLE);
                controller.showBookmarkAnimator.setDuration(controller.animationDurationMs);
                controller.showBookmarkAnimator.start();
            }
            controller.flipBookmarkControlsIconBackAnimator.start();
            controller.slideBmControlsBackAnimator.setDuration(controller.animationDurationMs);
            controller.slideBmControlsBackAnimator.start();
            // With the main controls hidden, the overlay shows only briefly. DelayedFadeRunnable
            // reads skipBookmarkFade when it fires, not at this point.
            if (!controller.controlsShown) {
                controller.displayBookmarkControlsImageView.postDelayed(new DelayedFadeRunnable(this), 500);
            }
        }
    }
}
