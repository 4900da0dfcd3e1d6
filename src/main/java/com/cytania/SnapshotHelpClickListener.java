/*
 * Click handler that makes the video player help fragment open the help page on taking a snapshot.
 */
package com.cytania;

import android.view.View;

class SnapshotHelpClickListener implements View.OnClickListener{
	
	final HelpVideoPlayerFragment helpVideoPlayerFragment;
	
	SnapshotHelpClickListener(HelpVideoPlayerFragment helpVideoPlayerFragment) {		
		this.helpVideoPlayerFragment = helpVideoPlayerFragment;					
		}

	@Override
	public void onClick(View v) {
		helpVideoPlayerFragment.openSnapshotPage();		
	}
	
}
