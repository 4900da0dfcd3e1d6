/*
 * Click handler that makes the video player help fragment open the help page on adding subtitles.
 */
package com.cytania;

import android.view.View;

class SubtitleHelpClickListener implements View.OnClickListener{
	
	final HelpVideoPlayerFragment helpVideoPlayerFragment;
	
	SubtitleHelpClickListener(HelpVideoPlayerFragment helpVideoPlayerFragment) {		
		this.helpVideoPlayerFragment = helpVideoPlayerFragment;					
		}

	@Override
	public void onClick(View v) {
		helpVideoPlayerFragment.openSubtitlePage();		
	}
	
}
