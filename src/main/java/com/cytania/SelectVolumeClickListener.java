/*
 * Click handler that switches the panel to volume: the volume icon turns blue, the brightness icon
 * turns white, and only the volume seek bar is shown. The brightness selector does the reverse.
 */
package com.cytania;

import android.view.View;

class SelectVolumeClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    SelectVolumeClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.pulseViewShrink(controller.selectVolumeButton, controller.shortAnimationDurationMs);
        controller.selectVolumeButton.setImageResource(R.drawable.ic_volume_up_blue_36dp);
        controller.selectBrightnessButton.setImageResource(R.drawable.ic_brightness_white_36dp);
        controller.volumeSeekBar.setVisibility(View.VISIBLE);
        controller.brightnessSeekBar.setVisibility(View.INVISIBLE);
    }
}
