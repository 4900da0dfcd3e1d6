package com.cytania;

import android.widget.SeekBar;

/**
 * Manipulates the mediaplayer position according to the user drag
 * event on the progress seek bar.
 */
class EditSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final ESVPlayerMediaController controller;
	
	/**
	 * Accepts the enclosing top class reference parameter.
	 * @param controller parent player controller reference
	 */
	EditSeekBarListener(ESVPlayerMediaController controller) {
		this.controller = controller;
	}
	
	@Override  
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek. Progress 0 to 100 maps into the bookmark range: start 10000, end
        // 30000 and 25 give 15000. The long cast keeps length times progress from overflowing.
        if (this.controller.mediaPlayer != null && fromUser) {
        	long percentage = ((long) (this.controller.bookmarkEndMs - this.controller.bookmarkStartMs) * progress) / 100L;
        	this.controller.mediaPlayer.seekTo(this.controller.bookmarkStartMs + (int) percentage);
        }
	}  
      
	@Override  
    public void onStartTrackingTouch(SeekBar seekBar) {  
		// Message 6 is stopped while dragging and sent again on release, after updateEditProgress.
		this.controller.seekBarTracking = true;
		this.controller.playbackHandler.removeMessages(PlaybackHandler.MESSAGE_EDITOR_MONITOR);
    }  
      
	@Override  
    public void onStopTrackingTouch(SeekBar seekBar) {  
		this.controller.seekBarTracking = false;
		this.controller.updateEditProgress();
		this.controller.playbackHandler.sendEmptyMessage(PlaybackHandler.MESSAGE_EDITOR_MONITOR);
    }  
}
