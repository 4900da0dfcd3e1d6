/*
 * Seek bar listener that sets the window's screenBrightness to the progress divided by 100, so a
 * progress of 40 gives 0.4. brightness keeps the last progress so touch release can apply it
 * again.
 */
package com.cytania;

import android.widget.SeekBar;

class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final ESVPlayerMediaController controller;
    int brightness;

    BrightnessSeekBarListener(ESVPlayerMediaController controller) {
        this.controller = controller;
        this.brightness = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        brightness = progress;
        android.view.WindowManager.LayoutParams lp = controller.getWindow().getAttributes();
        lp.screenBrightness = brightness / 100.0f;
        controller.getWindow().setAttributes(lp);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        android.view.WindowManager.LayoutParams lp = controller.getWindow().getAttributes();
        // Release carries no progress, so the stored field supplies the value already applied
        // during the drag.
        lp.screenBrightness = brightness / 100.0f;
        controller.getWindow().setAttributes(lp);
    }
}
