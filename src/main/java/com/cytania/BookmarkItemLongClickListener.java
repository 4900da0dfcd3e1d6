package com.cytania;

import android.view.View;
import android.widget.AdapterView;

/**
 * A class that consumes long clicks 
 * on a single bookmark
 * */
class BookmarkItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final ActivityListBookmarks bookmarksActivity;
	BookmarkItemLongClickListener(ActivityListBookmarks bookmarksActivity) {		
		this.bookmarksActivity = bookmarksActivity;
	}
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		// Returning true consumes the long click, so the list does not go on to show a context
		// menu.
		return true;
	}	
}
