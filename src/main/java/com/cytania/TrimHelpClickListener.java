/*
 * Click handler that makes the video player help fragment open the help page on trimming a
 * bookmark.
 */
package com.cytania;

import android.view.View;

class TrimHelpClickListener implements View.OnClickListener{
	
	final HelpVideoPlayerFragment helpVideoPlayerFragment;
	
	TrimHelpClickListener(HelpVideoPlayerFragment helpVideoPlayerFragment) {		
		this.helpVideoPlayerFragment = helpVideoPlayerFragment;					
		}

	@Override
	public void onClick(View v) {
		helpVideoPlayerFragment.openTrimPage();		
	}
	
}
