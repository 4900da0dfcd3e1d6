/*
 * Click handler that asks the bookmarks activity to open help, passing a fixed key that picks the
 * list-of-bookmarks topic.
 */
package com.cytania;

import android.view.View;

class BookmarksHelpClickListener implements View.OnClickListener{
	
	final ActivityListBookmarks bookmarksActivity;
	
	BookmarksHelpClickListener(ActivityListBookmarks activity) {		
		this.bookmarksActivity = activity;				
	}
	
	@Override
	public void onClick(View v) {
		
		this.bookmarksActivity.openHelp("list_of_bookmarks");
	}
	
}
