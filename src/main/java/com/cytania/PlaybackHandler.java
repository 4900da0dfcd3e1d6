/*
 * Drives the player's timed loops on a message queue: progress refresh, bookmark end checks,
 * held-button fast forward and rewind, the live bookmark length readout, and the editor progress
 * refresh. Each loop is one message type. Its case does the work and then reposts the same message
 * with a delay only while its condition still holds (playing, button pressed, recording, or editor
 * open), so a loop ends simply by not reposting. Listeners restart a loop by sending its message
 * again.
 */
package com.cytania;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

class PlaybackHandler extends Handler {
	static final int MESSAGE_SHOW_PROGRESS = 1;
	static final int MESSAGE_BOOKMARK_MONITOR = 2;
	static final int MESSAGE_FASTFORWARD_AUTOSKIP = 3;
	static final int MESSAGE_REWIND_AUTOSKIP = 4;
	static final int MESSAGE_UPDATE_BOOKMARK = 5;
	static final int MESSAGE_EDITOR_MONITOR = 6;

	final ESVPlayerMediaController controller;
	/**
	 * The controller is held both directly and through a weak reference. The weak one is checked
	 * first, so messages that arrive after the player is gone return early.
	 */
	private final WeakReference controllerRef;

	PlaybackHandler(ESVPlayerMediaController activity, ESVPlayerMediaController activity2) {
		controller = activity;
		controllerRef = new WeakReference<>(activity2);
	}

	@Override
	public void handleMessage(Message message) {
		int position;
		Message msg;
		ESVPlayerMediaController activity = (ESVPlayerMediaController) controllerRef.get();
		
		if (activity == null || activity.mediaPlayer == null) {
			// perhaps received message after player closed down
			return;
		}

		switch (message.what) {
		case MESSAGE_SHOW_PROGRESS:
			// refresh the progress and keep refreshing while playing
			position = activity.updateProgress();
			
			if (!activity.seekSuspended && activity.overlayVisible && activity.mediaPlayer.isPlaying()) {
				msg = obtainMessage(MESSAGE_SHOW_PROGRESS);
				// The delay lines up the next refresh with a whole second. For position 12345,
				// 1000 - 345 = 655 ms, so the next refresh lands at 13000.
				sendMessageDelayed(msg, 1000 - position
						% 1000);
			}
			break;
		case MESSAGE_BOOKMARK_MONITOR:
			// The check works in whole seconds, so any position in the same second as the end
			// matches. For example, 41900 ms and an end of 41000 ms both give 41.
			if (controller.mediaPlayer.getCurrentPosition() / 1000 == controller.bookmarkEndMs / 1000) {
				if (controller.loopBookmarkEnabled) {
					// this implies that looping has been selected so perform a Replay
					controller.playReplayBookmarkButton.performClick();
				} else {
					controller.mediaPlayer.pause();
				}
			}
			
			// A pause in the branch above also ends this monitor, because it only reposts itself
			// while playing.
			if (controller.mediaPlayer.isPlaying()) {
				msg = obtainMessage(MESSAGE_BOOKMARK_MONITOR);
				sendMessageDelayed(msg, 1000);
			}

			break;
		case MESSAGE_FASTFORWARD_AUTOSKIP:
			if (controller.fastForwardVideoButton.isPressed()) {
				// While the button stays pressed, playback jumps 5000 ms every 200 ms. Releasing
				// the button stops the loop at the next check.
				controller.seekByScroll(5000);
				msg = obtainMessage(MESSAGE_FASTFORWARD_AUTOSKIP);
				sendMessageDelayed(msg, 200);
			}
			break;
		case MESSAGE_REWIND_AUTOSKIP:
			if (controller.rewindVideoButton.isPressed()) {
				controller.seekByScroll(-5000);
				msg = obtainMessage(MESSAGE_REWIND_AUTOSKIP);
				sendMessageDelayed(msg, 200);
			}
			break;
		case MESSAGE_UPDATE_BOOKMARK:
			if (controller.bookmarkRecording) {
				// update bookmark status
				controller.bookmarkingInfoTextView.setText("Bookmark:" + controller.formatTime(controller.mediaPlayer.getCurrentPosition() - controller.recordingStartMs ));
				
				msg = obtainMessage(MESSAGE_UPDATE_BOOKMARK);
				sendMessageDelayed(msg, 1000);
				
				// If playback was moved before the recording start, the start is moved to the
				// current position and the user is told, so later ticks measure from there.
				if (controller.recordingStartMs > controller.mediaPlayer.getCurrentPosition()) {
					// start has been moved before start position...
					controller.recordingStartMs = controller.mediaPlayer.getCurrentPosition();
					Toast.makeText(controller.getBaseContext(), "Bookmark Start- reset to: " + controller.formatTime(controller.mediaPlayer.getCurrentPosition()), Toast.LENGTH_LONG).show();
				}
			}
			break;
		case MESSAGE_EDITOR_MONITOR:
			// Once the editor view is cleared, this loop stops reposting.
			if (controller.editBookmarkView!=null) {
				// checking editing session is active
				position = controller.updateEditProgress();
				if (controller.mediaPlayer.isPlaying()) {
					msg = obtainMessage(MESSAGE_EDITOR_MONITOR);
					sendMessageDelayed(msg, 1000 - position
							% 1000);
				}
			}
			break;
		}
	}
}
