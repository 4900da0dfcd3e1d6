package com.cytania;

import com.cytania.cache.VideoClipper;

/**
 * When run, prepares the clip for the fragment's bookmark, passing false to prepareClip.
 */
class BookmarkUpdateRunnable implements Runnable {
	final EditBookmarkInfoFragment fragment;
	BookmarkUpdateRunnable(EditBookmarkInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		VideoClipper.prepareClip(fragment.getActivity(), fragment.bookmark, false);
	}
}
