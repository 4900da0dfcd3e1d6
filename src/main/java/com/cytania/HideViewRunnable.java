/*
 * Runnable that hides the mute button. PanelToggleClickListener posts it once the fade-out's
 * duration has passed.
 */
package com.cytania;

import android.view.View;

class HideViewRunnable implements Runnable {

    final PanelToggleClickListener owner;

    HideViewRunnable(PanelToggleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.controller.volumeMuteButton.setVisibility(View.INVISIBLE);
    }
}
