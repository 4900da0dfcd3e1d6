/*
 * Click handler that switches the panel to brightness: the brightness icon turns blue, the volume
 * icon turns white, and only the brightness seek bar stays visible. SelectVolumeClickListener does
 * the reverse.
 */
package com.cytania;

import android.view.View;

class SelectBrightnessClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    SelectBrightnessClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.pulseViewShrink(controller.selectBrightnessButton, controller.shortAnimationDurationMs);
        controller.selectBrightnessButton.setImageResource(R.drawable.ic_brightness_blue_36dp);
        controller.selectVolumeButton.setImageResource(R.drawable.ic_volume_up_white_36dp);
        controller.brightnessSeekBar.setVisibility(View.VISIBLE);
        controller.volumeSeekBar.setVisibility(View.INVISIBLE);
    }
}
