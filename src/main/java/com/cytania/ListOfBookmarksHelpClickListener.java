/*
 * Hands a view's clicks to a help fragment fixed at construction, which decides what opening its
 * bookmarks page does.
 */
package com.cytania;

import android.view.View;

/**
 * Forwards any click on its view to openBookmarksHelpPage.
 */
class ListOfBookmarksHelpClickListener implements View.OnClickListener{
	
	/**
	 * Every click reaches this same fragment.
	 */
	final HelpBookmarksFragment helpBookmarksFragment;
	
	ListOfBookmarksHelpClickListener(HelpBookmarksFragment helpBookmarksFragment) {		
		this.helpBookmarksFragment = helpBookmarksFragment;					
		}

	@Override
	public void onClick(View v) {
		this.helpBookmarksFragment.openBookmarksHelpPage();		
	}
	
}
