/*
 * Animation listener that sets the extra-controls toggle button's icon once its rotation ends.
 * ArrowToggleClickListener attaches a fresh instance on each click.
 */
package com.cytania;

import android.view.animation.Animation;

class ArrowToggleAnimationListener implements Animation.AnimationListener {

    final ArrowToggleClickListener owner;

    ArrowToggleAnimationListener(ArrowToggleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The click handler has already flipped extraControlsVisible by the time the rotation
        // ends, so false here means the panel is now closed and shows the open arrow.
        if (!owner.controller.extraControlsVisible) {
            owner.controller.displayExtraControlsButton.setImageResource(R.drawable.ic_arrow_open_white_32dp);
        } else {
            owner.controller.displayExtraControlsButton.setImageResource(R.drawable.ic_arrow_close_white_32dp);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
