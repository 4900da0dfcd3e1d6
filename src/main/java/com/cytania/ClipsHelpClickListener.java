/*
 * Click handler that makes the video player help fragment open the help page on creating clips.
 */
package com.cytania;

import android.view.View;

class ClipsHelpClickListener implements View.OnClickListener{
	
	final HelpVideoPlayerFragment helpVideoPlayerFragment;
	
	ClipsHelpClickListener(HelpVideoPlayerFragment helpVideoPlayerFragment) {		
		this.helpVideoPlayerFragment = helpVideoPlayerFragment;					
		}

	@Override
	public void onClick(View v) {
		helpVideoPlayerFragment.openClipsPage();		
	}
	
}
