package com.cytania;

import android.view.View;

/**
 * Click handler whose onClick does nothing, so clicks on its view have no effect.
 */
class NoOpClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    NoOpClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
    }
}
