/*
 * Click listener set on the root view of the bookmark help page; it keeps a reference to that
 * fragment.
 */
package com.cytania;

import android.view.View;

class BookmarkFragmentClickListener implements View.OnClickListener {
	final private HelpBookmarkFragment helpFragment;

	BookmarkFragmentClickListener(HelpBookmarkFragment fragment) {
		helpFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
	}
}
