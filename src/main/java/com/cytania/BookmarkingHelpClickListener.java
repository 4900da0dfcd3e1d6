/*
 * Click handler that asks the video player help fragment to open its bookmarking page; it keeps no
 * state but that fragment.
 */
package com.cytania;

import android.view.View;

class BookmarkingHelpClickListener implements View.OnClickListener{
	
	final HelpVideoPlayerFragment helpVideoPlayerFragment;
	
	BookmarkingHelpClickListener(HelpVideoPlayerFragment helpVideoPlayerFragment) {		
		this.helpVideoPlayerFragment = helpVideoPlayerFragment;					
		}

	@Override
	public void onClick(View v) {
		helpVideoPlayerFragment.openBookmarkingPage();		
	}
	
}
