package com.cytania;

import android.view.View;
import android.widget.AdapterView;

/**
 * A class that will open a BookmarkPlayer 
 * if a single bookmark is clicked
 * */
class BookmarkItemClickListener implements AdapterView.OnItemClickListener{
	final ActivityListBookmarks bookmarksActivity;
	BookmarkItemClickListener(ActivityListBookmarks bookmarksActivity) {		
		this.bookmarksActivity = bookmarksActivity;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {		
		// The cast assumes the adapter holds Bookmark items. The position is passed on unchanged.
		Bookmark bookmark = (Bookmark) parent.getItemAtPosition(position);
		bookmarksActivity.openBookmarkPlayer(bookmark, position);
	}	
}
