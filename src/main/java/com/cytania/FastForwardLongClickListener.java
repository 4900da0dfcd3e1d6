/*
 * Long-press handler that pulses the fast-forward button and queues MESSAGE_FASTFORWARD_AUTOSKIP
 * on playbackHandler. Returning true consumes the long press, so the plain click handler does not
 * also fire.
 */
package com.cytania;

import android.view.View;

// this allows fast forward by pressing for a time
class FastForwardLongClickListener implements View.OnLongClickListener {

    final ESVPlayerMediaController controller;

    FastForwardLongClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onLongClick(View v) {
        controller.pulseViewGrow(controller.fastForwardVideoButton, controller.shortAnimationDurationMs);
        controller.playbackHandler.sendMessage(controller.playbackHandler.obtainMessage(PlaybackHandler.MESSAGE_FASTFORWARD_AUTOSKIP));
        return true;
    }
}
