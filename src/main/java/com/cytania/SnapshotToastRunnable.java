package com.cytania;

import android.widget.Toast;

/**
 * Replaces the current toast with a "Share Snapshot" toast.
 */
class ShowShareToastRunnable2 implements Runnable {

	final ESVPlayerMediaController controller;
	
	ShowShareToastRunnable2(ESVPlayerMediaController controller) {
		this.controller = controller;
	}
	
	@Override
	public void run() {
		// The previous toast is cancelled first, so repeated taps replace it instead of queueing.
		if (this.controller.toast != null) {
			this.controller.toast.cancel();
		}
		this.controller.toast = Toast.makeText(this.controller.getBaseContext(), "Share Snapshot", Toast.LENGTH_SHORT);
		this.controller.toast.show();
	}
}
