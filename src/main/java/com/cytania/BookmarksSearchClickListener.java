/*
 * Starts the video search screen from the bookmarks activity through an implicit intent whose
 * action is the fixed string below.
 */
package com.cytania;

import android.content.Intent;
import android.view.View;

class BookmarksSearchClickListener implements View.OnClickListener{
	
	final ActivityListBookmarks bookmarksActivity;
	
	BookmarksSearchClickListener(ActivityListBookmarks activity) {		
		this.bookmarksActivity = activity;				
	}
	
	@Override
	public void onClick(View v) {
		// If no installed activity declares this action, startActivity throws
		// ActivityNotFoundException.
		Intent intent = new Intent("com.cytania.search.VideoSearchActivity");
		bookmarksActivity.startActivity(intent);				
	}
	
}
