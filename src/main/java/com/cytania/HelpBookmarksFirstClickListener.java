package com.cytania;

import android.view.View;

/**
 * Forwards any click on its view to openBookmarksHelpPage.
 */
class HelpBookmarksFirstClickListener implements View.OnClickListener{
	
	final HelpBookmarksFragment helpBookmarksFragment;
	
	HelpBookmarksFirstClickListener(HelpBookmarksFragment helpBookmarksFragment) {		
		this.helpBookmarksFragment = helpBookmarksFragment;					
		}

	@Override
	public void onClick(View v) {
		this.helpBookmarksFragment.openBookmarksHelpPage();		
	}
	
}
