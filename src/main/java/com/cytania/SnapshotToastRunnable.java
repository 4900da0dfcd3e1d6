/*
 * Cancels whatever toast the controller holds and stores a new short toast in the shared
 * messageToast field, so this message replaces the previous one rather than queuing behind it.
 */
package com.cytania;

import android.widget.Toast;

/**
 * Replaces the current toast with a "Share Snapshot" toast.
 */
class SnapshotToastRunnable implements Runnable {

	final ESVPlayerMediaController controller;
	
	SnapshotToastRunnable(ESVPlayerMediaController controller) {
		this.controller = controller;
	}
	
	@Override
	public void run() {
		// Skipped when no toast has been stored yet.
		if (this.controller.messageToast != null) {
			this.controller.messageToast.cancel();
		}
		this.controller.messageToast = Toast.makeText(this.controller.getBaseContext(), "Share Snapshot", Toast.LENGTH_SHORT);
		this.controller.messageToast.show();
	}
}
