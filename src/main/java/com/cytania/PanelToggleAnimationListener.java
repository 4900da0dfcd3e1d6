/*
 * Animation listener that sets the volume/brightness toggle icon when its rotation ends.
 * PanelToggleClickListener attaches a fresh instance on each click.
 */
package com.cytania;

import android.view.animation.Animation;

class PanelToggleAnimationListener implements Animation.AnimationListener {

    final PanelToggleClickListener owner;

    PanelToggleAnimationListener(PanelToggleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The click handler flips volumeBrightnessVisible before the rotation ends, so true here
        // means the panel is open and gets the back arrow.
        if (!owner.controller.volumeBrightnessVisible) {
            owner.controller.displayVolumeBrightnessButton.setImageResource(R.drawable.ic_action_forward_white_32dp);
        } else {
            owner.controller.displayVolumeBrightnessButton.setImageResource(R.drawable.ic_action_back_white_32dp);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
