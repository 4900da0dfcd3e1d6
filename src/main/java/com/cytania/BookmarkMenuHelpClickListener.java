/*
 * Ties a click to the help fragment given at construction; the clicked view itself is never read.
 */
package com.cytania;

import android.view.View;

/**
 * Forwards any click on its view to openBookmarkMenuHelpPage.
 */
class BookmarkMenuHelpClickListener implements View.OnClickListener{
	
	/**
	 * The only state; each click reaches this same fragment.
	 */
	final HelpBookmarksFragment helpBookmarksFragment;
	
	BookmarkMenuHelpClickListener(HelpBookmarksFragment helpBookmarksFragment) {		
		this.helpBookmarksFragment = helpBookmarksFragment;					
		}

	@Override
	public void onClick(View v) {
		this.helpBookmarksFragment.openBookmarkMenuHelpPage();		
	}
	
}
