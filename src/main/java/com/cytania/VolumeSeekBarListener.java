/*
 * Seek bar listener that sets the music stream to the bar's progress and mirrors it in
 * volumeAtStart, volumeMuted, the mute icon and the info message. It acts on every change, whether
 * from the user or not, and again on release.
 */
package com.cytania;

import android.graphics.Color;
import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final ESVPlayerMediaController controller;
    /**
     * Holds the last progress seen, reused on touch release.
     */
    int volume;

    VolumeSeekBarListener(ESVPlayerMediaController controller) {
        this.controller = controller;
        this.volume = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        volume = progress;
        controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        controller.volumeAtStart = volume;
        // Level 0 counts as muted, so the mute button turns blue as if it had been tapped.
        if (volume == 0) {
            controller.volumeMuted = true;
            controller.volumeMuteButton.setImageResource(R.drawable.ic_volume_off_blue_36dp);
            controller.showInfoMessage("Volume:Muted", Color.WHITE);
        } else if (volume > 0) {
            controller.volumeMuted = false;
            controller.volumeMuteButton.setImageResource(R.drawable.ic_volume_off_white_36dp);
            controller.showInfoMessage("Volume:" + volume + "/" + controller.maxVolume, Color.WHITE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        controller.volumeAtStart = volume;
        if (volume == 0) {
            controller.volumeMuted = true;
            // Only a release at 0 clears volumeBeforeMute. The next unmute tap then restores 0
            // instead of an older level.
            controller.volumeBeforeMute = 0;
            controller.volumeMuteButton.setImageResource(R.drawable.ic_volume_off_blue_36dp);
            controller.showInfoMessage("Volume:Muted", Color.WHITE);
        } else if (volume > 0) {
            controller.volumeMuted = false;
            controller.volumeMuteButton.setImageResource(R.drawable.ic_volume_off_white_36dp);
            controller.showInfoMessage("Volume:" + volume + "/" + controller.maxVolume, Color.WHITE);
        }
    }
}
