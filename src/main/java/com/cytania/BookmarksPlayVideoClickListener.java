/*
 * Click handler that tells the bookmarks activity to open its video player; the clicked view is
 * not used.
 */
package com.cytania;

import android.view.View;

class BookmarksPlayVideoClickListener implements View.OnClickListener{
	
	final ActivityListBookmarks bookmarksActivity;
	
	BookmarksPlayVideoClickListener(ActivityListBookmarks activity) {		
		this.bookmarksActivity = activity;				
	}
	
	@Override
	public void onClick(View v) {
		
		bookmarksActivity.openVideoPlayer();
	}
	
}
