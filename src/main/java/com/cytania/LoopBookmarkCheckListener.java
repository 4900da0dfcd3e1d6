/*
 * Check listener that pulses the loop checkbox and stores the new checked state in
 * loopBookmarkEnabled. The two branches amount to assigning isChecked.
 */
package com.cytania;

import android.widget.CompoundButton;

class LoopBookmarkCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ESVPlayerMediaController controller;

    LoopBookmarkCheckListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        controller.pulseViewShrink(controller.loopBookmarkCheckBox, controller.shortAnimationDurationMs);
        if (isChecked) {
            controller.loopBookmarkEnabled = true;
        } else {
            controller.loopBookmarkEnabled = false;
        }
    }
}
