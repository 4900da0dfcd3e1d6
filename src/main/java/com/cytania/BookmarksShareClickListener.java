/*
 * Routes any click on its view to the bookmarks activity's openShareFragments; only the activity
 * reference from construction is kept.
 */
package com.cytania;

import android.view.View;

class BookmarksShareClickListener implements View.OnClickListener{
	final ActivityListBookmarks bookmarksActivity;
	
	BookmarksShareClickListener(ActivityListBookmarks bookmarksActivity) {
		this.bookmarksActivity = bookmarksActivity;	
	}

	@Override
	public void onClick(View v) {
		// Forwards to openShareFragments with the fixed argument 0.
		bookmarksActivity.openShareFragments(0);
	}
}
