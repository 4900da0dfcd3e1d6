/*
 * Decides what happens when the media player reaches the end of a file. In group play it first
 * closes any running bookmark recording, then relaunches this activity for the next path in
 * fileFullPathList, loops back to position 0, or finishes. Outside group play, the player's
 * looping flag and the recording flag choose between showing the ending options, ending the
 * recording, and finishing.
 */
package com.cytania;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

/**
 * Callback when playback completes, to decide what to do
 * next in the case of a playback list.
 */
class VideoCompletionListener implements OnCompletionListener {

	final ESVPlayerMediaController controller;
	
	/**
	 * Accepts the enclosing top class reference parameter.
	 * @param controller the current ESVPlayerMediaController instance
	 */
	VideoCompletionListener(ESVPlayerMediaController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		this.controller.resumeFromStart = true;
		if (this.controller.groupPlay) {
			if (this.controller.bookmarkRecording) {
				this.controller.returnToBookmarkOnBack = false;
				this.controller.startEndBookmarkButton.performClick();
				this.controller.bookmarkRecording = false;
			}
			// Example: with 3 paths and positionIndex 1, 2 < 3, so position 2 is launched; at
			// positionIndex 2 the loop-or-finish branch runs instead.
			if (this.controller.positionIndex + 1 < this.controller.fileFullPathList.size()) {
				if (this.controller.messageToast != null) {
					this.controller.messageToast.cancel();
				}
				Intent groupPlayIntent = new Intent(this.controller.appContext, ESVPlayerMediaController.class);
				groupPlayIntent.putExtra("fileFullPathStrArr", this.controller.fileFullPathList);
				groupPlayIntent.putExtra("positionInt", (this.controller.positionIndex + 1));
				groupPlayIntent.putExtra("groupPlay", true);
				groupPlayIntent.putExtra("groupPlayInLoop", this.controller.groupPlayInLoop);
				// With CLEAR_TOP, an existing instance of this activity in the task has every
				// activity above it closed before the intent is delivered.
				groupPlayIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.controller.startActivity(groupPlayIntent);
			} else {
				if (this.controller.groupPlayInLoop) {
					if (this.controller.messageToast != null) {
						this.controller.messageToast.cancel();
					}
					Intent loopIntent = new Intent(this.controller.appContext, ESVPlayerMediaController.class);
					loopIntent.putExtra("fileFullPathStrArr", this.controller.fileFullPathList);
					loopIntent.putExtra("positionInt", 0);
					loopIntent.putExtra("groupPlay", true);
					loopIntent.putExtra("groupPlayInLoop", this.controller.groupPlayInLoop);
					loopIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					this.controller.startActivity(loopIntent);
				} else {
					this.controller.actionBar.show();
					this.controller.finish();
				}
			}
		} else {
			// The looping flag is read from the player here; ending a recording reuses the same
			// start/end button click as group play.
			if (!this.controller.mediaPlayer.isLooping() && this.controller.bookmarkRecording) {
				this.controller.showEndingOptions();
			} else if (this.controller.mediaPlayer.isLooping() && this.controller.bookmarkRecording) {
				this.controller.returnToBookmarkOnBack = false;
				this.controller.startEndBookmarkButton.performClick();
				this.controller.bookmarkRecording = false;
			} else {
				this.controller.actionBar.show();
				this.controller.finish();
			}
		}
	}
}
