/*
 * Runs one second after ClipProgressHandler's finish message to end a clipping run: it toasts the
 * output name, then clears the shared clipping state and hides the progress view.
 */
package com.cytania;

import android.view.View;

import com.cytania.cache.VideoClipper;

class ClipCleanupTask implements Runnable {
	final ClipProgressHandler handler;
	
	/** Class constructor */
	ClipCleanupTask(ClipProgressHandler paramClipProgressHandler){
		this.handler = paramClipProgressHandler;
	}

	@Override
	public void run() {
		// Done with expected size and path
		VideoClipper.showToast(ActivityShareFragments.activityContext, VideoClipper.outputName);

		// Resetting to empty makes the handler's next start message wait again for a new output
		// name.
		VideoClipper.outputName = "";
		VideoClipsFragment.isClipping = false;
		this.handler.owner.refresh();
		this.handler.owner.progressLayout.setVisibility(View.GONE);
		this.handler.owner.timer.cancel();
		
	}
}
