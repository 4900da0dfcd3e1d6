/*
 * Click handler that toggles mute on the music stream. Muting saves volumeAtStart in
 * volumeBeforeMute, sets the stream and seek bar to 0 and shows a muted message. Unmuting restores
 * the saved level, or fixed levels when that level is at or above maxVolume.
 */
package com.cytania;

import android.graphics.Color;
import android.media.AudioManager;
import android.view.View;

// button to mute volume
class VolumeMuteClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    VolumeMuteClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.pulseViewShrink(controller.volumeMuteButton, controller.shortAnimationDurationMs);
        if (!controller.volumeMuted) {
            controller.volumeMuted = true;
            controller.volumeMuteButton.setImageResource(R.drawable.ic_volume_off_blue_36dp);
            // This copy is made before the bar is reset: VolumeSeekBarListener writes the bar's
            // progress into volumeAtStart, so setProgress(0) can overwrite it.
            controller.volumeBeforeMute = controller.volumeAtStart;
            controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            controller.showInfoMessage("Volume:Muted", Color.WHITE);
            controller.volumeSeekBar.setProgress(0);
        } else if (controller.volumeMuted) {
            controller.volumeMuted = false;
            controller.volumeMuteButton.setImageResource(R.drawable.ic_volume_off_white_36dp);
            // With maxVolume 15 and a saved 15, the message and bar show 13 and the stream gets
            // 12. A saved 7 is restored as 7.
            if (controller.volumeBeforeMute >= controller.maxVolume) {
                controller.showInfoMessage("Volume:" + String.valueOf(13) + "/" + controller.maxVolume, Color.WHITE);
                controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);
                controller.volumeSeekBar.setProgress(13);
            } else {
                controller.showInfoMessage("Volume:" + String.valueOf(controller.volumeBeforeMute) + "/" + controller.maxVolume, Color.WHITE);
                controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, controller.volumeBeforeMute, 0);
                controller.volumeSeekBar.setProgress(controller.volumeBeforeMute);
            }
        }
    }
}
