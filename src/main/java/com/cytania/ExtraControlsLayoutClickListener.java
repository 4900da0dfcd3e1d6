/*
 * Click listener with an empty handler, so any click it receives has no effect.
 */
package com.cytania;

import android.view.View;

class ExtraControlsLayoutClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    ExtraControlsLayoutClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
    }
}
