/*
 * Runnable that asks VideoClipper to prepare a clip for the fragment's current bookmark, passing
 * false as the flag argument.
 */
package com.cytania;

import com.cytania.cache.VideoClipper;

class BookmarkPrepareClipRunnable implements Runnable {
	final EditBookmarkInfoFragment fragment;
	BookmarkPrepareClipRunnable(EditBookmarkInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		VideoClipper.prepareClip(fragment.getActivity(), fragment.bookmark, false);
	}
}
