/*
 * Click handler that makes the video player help fragment open the help page on the basic playback
 * controls.
 */
package com.cytania;

import android.view.View;

class ControlsHelpClickListener implements View.OnClickListener{
	
	final HelpVideoPlayerFragment helpVideoPlayerFragment;
	
	ControlsHelpClickListener(HelpVideoPlayerFragment helpVideoPlayerFragment) {		
		this.helpVideoPlayerFragment = helpVideoPlayerFragment;					
		}

	@Override
	public void onClick(View v) {
		helpVideoPlayerFragment.openControlsPage();		
	}
	
}
