/*
 * Switches looping on or off from the menu. In group play only the controller's groupPlayInLoop
 * flag changes and the media player is left alone; otherwise the media player's own looping is
 * set. loopOption records the choice in both modes, a toast confirms it, and the dialog always
 * closes afterwards.
 */
package com.cytania;

import android.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.Toast;

class MenuLoopCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final AlertDialog dialog;
	final ESVPlayerMediaController controller;

	MenuLoopCheckListener(ESVPlayerMediaController activity, AlertDialog activityDialog) {
		controller = activity;
		dialog = activityDialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton btnview, boolean currentStatus) {
		if (currentStatus) {
			// loop selected
			controller.loopOption = true;
			
			if (controller.messageToast!=null) {
				controller.messageToast.cancel();
			}
			
			// In group play, looping is tracked only by the controller's flag, so the media
			// player's looping stays unchanged here.
			if (controller.groupPlay) {
				controller.groupPlayInLoop = true;
				controller.messageToast = Toast.makeText(controller.getBaseContext(), "Group Play- Loop selected!", Toast.LENGTH_SHORT);
			} else {
				controller.mediaPlayer.setLooping(true);
				controller.messageToast = Toast.makeText(controller.getBaseContext(), "Loop selected!", Toast.LENGTH_SHORT);
			}
			
			controller.messageToast.show();	
		}else {
			// loop removed
			controller.loopOption = false;
			
			if (controller.messageToast!=null) {
				controller.messageToast.cancel();
			}
			
			// The same split applies on removal: group play clears its flag, while single play
			// turns off the player's looping.
			if (controller.groupPlay) {
				controller.groupPlayInLoop = false;
				controller.messageToast = Toast.makeText(controller.getBaseContext(), "Group Play- Loop removed!", Toast.LENGTH_SHORT);
			} else {
				controller.mediaPlayer.setLooping(false);
				controller.messageToast = Toast.makeText(controller.getBaseContext(), "Loop removed!", Toast.LENGTH_SHORT);
			}
			
			controller.messageToast.show();	
		}			
		dialog.dismiss();
	}
}
