/*
 * Turns gestures on the video surface into player actions: a double tap toggles playback, a
 * confirmed single tap goes to the controller's toggle handler, and a long press toggles bookmark
 * recording. A fling either seeks (horizontal) or steps the music stream volume (vertical). Fling
 * velocities are stored in fields before the direction is decided, and the seek helpers read them
 * from there. Volume steps update the audio manager, the volume seek bar and the mute state on the
 * controller together.
 */
package com.cytania;

import android.graphics.Color;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;

class PlayerGestureListener implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
	/**
	 * The minimum fling distance in pixels and the minimum speed in pixels per second for a
	 * gesture to count as a swipe.
	 */
	private static final int SWIPE_THRESHOLD = 100;
	private static final int SWIPE_VELOCITY_THRESHOLD = 100;

	final ESVPlayerMediaController controller;
	
	private float flingVelocityX;
	private float flingVelocityY;
	
	PlayerGestureListener(ESVPlayerMediaController activity) {
		controller = activity;
	}
	
	/**
	 * Both seek helpers pass the same stored horizontal velocity to seekRelativeByDrag, so any
	 * difference between forward and backward rests on that value's sign.
	 */
	public void seekForward() {
		controller.seekRelativeByDrag(flingVelocityX);
	}

	public void seekBackward() {
		controller.seekRelativeByDrag(flingVelocityX);
	}

	/**
	 * Raises the volume one step from the stream's current level. With a maximum of 15 and a
	 * current level of 15, "MAX Volume" is shown and the computed 16 fails the bound, so nothing
	 * is set. The mute state is cleared either way.
	 */
	public void volumeUp() {
		controller.currentVolume = controller.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		controller.volumeAtStart = controller.currentVolume;
		controller.volumeAtStart++;

		if (controller.currentVolume == controller.maxVolume) {
			controller.showInfoMessage("MAX Volume", Color.RED);
		}

		if (controller.volumeAtStart <= controller.maxVolume) {
			controller.showInfoMessage("Volume:"+ controller.volumeAtStart+ "/"+ controller.maxVolume, Color.WHITE);

			controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					controller.volumeAtStart, 0);
			controller.volumeSeekBar.setProgress(controller.volumeAtStart);
		}
		
		controller.volumeMuted = false;
		controller.volumeMuteButton.setImageResource(R.drawable.ic_volume_off_white_36dp);
	}

	public void volumeDown() {
		controller.currentVolume = controller.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		controller.volumeAtStart = controller.currentVolume;
		// Starting from 1, level 0 is applied here and the muted branch below also runs. Starting
		// from 0, the computed -1 fails both checks, so nothing changes.
		controller.volumeAtStart--;

		if (controller.volumeAtStart >= 0) {
			controller.showInfoMessage("Volume:" + controller.volumeAtStart + "/"
							+ controller.maxVolume, Color.WHITE);

			controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					controller.volumeAtStart, 0);
			controller.volumeSeekBar.setProgress(controller.volumeAtStart);
			
			controller.volumeMuted = false;
			controller.volumeMuteButton.setImageResource(R.drawable.ic_volume_off_white_36dp);
		}

		if (controller.volumeAtStart == 0) {
			controller.volumeMuted = true;
			controller.volumeMuteButton.setImageResource(R.drawable.ic_volume_off_blue_36dp);
			controller.showInfoMessage("Volume:Muted", Color.WHITE);
		}
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent event) {
		controller.togglePlayPause();
		
		// return true if the event is consumed
		return true;
		}

	@Override
	public boolean onDoubleTapEvent(MotionEvent event) {
// not using
		return false;
	}

	@Override
	public boolean onDown(MotionEvent event) {
// not using
		return false;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2,
			float velocityX, float velocityY) {
		
        flingVelocityX = velocityX;
        flingVelocityY = velocityY;
        
		try {
			float diffY = event2.getY() - event1.getY();
			float diffX = event2.getX() - event1.getX();
			// The dominant axis decides the action. For example, a movement of dx 150 and dy 40 is
			// horizontal, and it then needs both distance and velocity above 100 to act.
			if (Math.abs(diffX) > Math.abs(diffY)) {
				if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
					if (diffX > 0) {
						seekForward();
					} else {
						seekBackward();
					}
				}
			} else {
				if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
					// Screen Y grows downward, so a downward swipe lowers the volume and an upward
					// one raises it.
					if (diffY > 0) {
						volumeDown();
					} else {
						volumeUp();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// False is returned even when a seek or volume step was taken.
		return false;		
	}

	@Override
	public void onLongPress(MotionEvent event) {
		controller.toggleBookmarkRecording();
	}

	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
// not using
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {
// not using
	}

	/**
	 * A confirmed single tap only fires once the double-tap window has passed, so a double tap
	 * never also reaches the toggle handler.
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		controller.handleTogglePress(event);
		
		// true if event is consumed
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
// not using
		return false;
	}
}
