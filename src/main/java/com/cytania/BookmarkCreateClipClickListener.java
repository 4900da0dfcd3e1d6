/*
 * Click listener that runs EditBookmarkInfoFragment.createClip, which opens the share screen and
 * then cuts the bookmark's clip.
 */
package com.cytania;

import android.view.View;

/**
 * Forwards a click to the fragment's createClip.
 */
class BookmarkCreateClipClickListener implements View.OnClickListener {
	/**
	 * Held for the listener's life; set once by the constructor.
	 */
	final EditBookmarkInfoFragment fragment;
	BookmarkCreateClipClickListener(EditBookmarkInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.createClip();
	}
}
