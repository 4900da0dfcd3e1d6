/*
 * Click handler with an empty body, so taps on the view it is attached to have no effect.
 */
package com.cytania;

import android.view.View;

class BookmarkNoOpClickListener implements View.OnClickListener {
	final EditBookmarkInfoFragment fragment;
	BookmarkNoOpClickListener(EditBookmarkInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
