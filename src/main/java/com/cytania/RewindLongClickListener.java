/*
 * Long-press handler that pulses the rewind button and queues MESSAGE_REWIND_AUTOSKIP on
 * playbackHandler. Returning true consumes the long press, so the click handler does not also
 * fire.
 */
package com.cytania;

import android.view.View;

class RewindLongClickListener implements View.OnLongClickListener {

    final ESVPlayerMediaController controller;

    RewindLongClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onLongClick(View v) {
        controller.pulseViewGrow(controller.rewindVideoButton, controller.shortAnimationDurationMs);
        controller.playbackHandler.sendMessage(controller.playbackHandler.obtainMessage(PlaybackHandler.MESSAGE_REWIND_AUTOSKIP));
        return true;
    }
}
