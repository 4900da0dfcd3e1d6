/*
 * Click handler that makes the video player help fragment open the help page for the player's
 * context menu.
 */
package com.cytania;

import android.view.View;

class ContextMenuHelpClickListener implements View.OnClickListener{
	
	final HelpVideoPlayerFragment helpVideoPlayerFragment;
	
	ContextMenuHelpClickListener(HelpVideoPlayerFragment helpVideoPlayerFragment) {		
		this.helpVideoPlayerFragment = helpVideoPlayerFragment;					
		}

	@Override
	public void onClick(View v) {
		helpVideoPlayerFragment.openContextMenuPage();		
	}
	
}
