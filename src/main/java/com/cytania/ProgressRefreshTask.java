/*
 * Runs on the Timer thread every 100 ms after a 1 s delay, posting ProgressIconAnimator to the
 * fragment's handler.
 */
package com.cytania;

import java.util.TimerTask;

class ProgressRefreshTask extends TimerTask {

	ProgressRefreshTask(SnapshotsFragment paramSnapshotsFragment){
		this.owner = paramSnapshotsFragment;
		
	}
	final SnapshotsFragment owner;
	
	@Override
	public void run() {
		// Post a new runnable to handler
		this.owner.handler.post(this.owner.animationTask);	
}
}
