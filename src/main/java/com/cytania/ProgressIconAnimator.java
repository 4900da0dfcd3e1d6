/*
 * Advances the five progress icons of SnapshotsFragment by one frame per run; ProgressRefreshTask
 * posts it to the fragment's handler every 100 ms, so image updates go through that handler rather
 * than the timer thread.
 */
package com.cytania;

class ProgressIconAnimator implements Runnable {
	
	/** Class constructor */
	ProgressIconAnimator(SnapshotsFragment paramSnapshotsFragment){
		this.owner = paramSnapshotsFragment;
		this.tick = 3;
	}
	final SnapshotsFragment owner;
	int tick;
	int frameIndex;
	
    @Override
    public void run() {
    	// Get the next frame and increase count
    	this.tick++;
    	// tick starts at 3, so the first run gives 4 % 3 = 1, the second frame; frames then cycle
    	// 1, 2, 0.
    	this.frameIndex = this.tick % 3;
    	
    	// Set all images to the same frame
    	this.owner.progressIcon1.setImageResource(this.owner.progressFrames[frameIndex]);
    	this.owner.progressIcon2.setImageResource(this.owner.progressFrames[frameIndex]);
    	this.owner.progressIcon3.setImageResource(this.owner.progressFrames[frameIndex]);
    	this.owner.progressIcon4.setImageResource(this.owner.progressFrames[frameIndex]);
    	this.owner.progressIcon5.setImageResource(this.owner.progressFrames[frameIndex]);
    	
    }
}
