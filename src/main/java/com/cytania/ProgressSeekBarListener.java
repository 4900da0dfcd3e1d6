/*
 * Seek bar listener that seeks the player while the user drags. Touch start sets seekSuspended and
 * drops queued MESSAGE_SHOW_PROGRESS messages. Touch end clears the flag, refreshes progress and
 * sends one such message again. Each user change seeks the player and updates the info message and
 * both time labels.
 */
package com.cytania;

import android.graphics.Color;
import android.widget.SeekBar;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final ESVPlayerMediaController controller;

    ProgressSeekBarListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        controller.seekSuspended = true;
        controller.playbackHandler.removeMessages(PlaybackHandler.MESSAGE_SHOW_PROGRESS);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controller.seekSuspended = false;
        controller.updateProgress();
        controller.playbackHandler.sendEmptyMessage(PlaybackHandler.MESSAGE_SHOW_PROGRESS);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Changes not made by the user, such as setProgress calls, return here without seeking.
        if (controller.mediaPlayer == null || !fromUser) {
            return;
        }
        long duration = controller.mediaPlayer.getDuration();
        // progress is in thousandths of the duration
        long position = (progress * duration) / 1000L;
        controller.mediaPlayer.seekTo((int) position);
        String seekpos = controller.formatTime(position);
        String dur = controller.formatTime(duration);
        controller.showInfoMessage(seekpos + "/" + dur, Color.WHITE);
        if (controller.currentVideoTimeTextView != null) {
            controller.currentVideoTimeTextView.setText(controller.formatTime((int) position));
        }
        if (controller.totalRemainingVideoTimeTextView != null) {
            // From the same numbers, 200000 - 50000 = 150000 ms, shown as remaining/duration.
            long remaining = duration - position;
            controller.totalRemainingVideoTimeTextView.setText(controller.formatTime(remaining) + "/" + controller.formatTime(duration));
        }
    }
}
