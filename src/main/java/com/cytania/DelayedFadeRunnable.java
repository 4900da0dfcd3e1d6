/*
 * Posted by OverlayToggleClickListener after the overlay is shown. It slides the controls back
 * unless skipBookmarkFade is set, and always clears the flag, so a skip lasts one run.
 */
package com.cytania;

class DelayedFadeRunnable implements Runnable {

    final OverlayToggleClickListener owner;

    DelayedFadeRunnable(OverlayToggleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.controller.skipBookmarkFade) {
            owner.controller.slideBookmarkBackAnimator.setDuration(owner.controller.animationDurationMs);
            owner.controller.slideBookmarkBackAnimator.start();
        }
        owner.controller.skipBookmarkFade = false;
    }
}
