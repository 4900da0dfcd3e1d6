package com.cytania;

import android.view.View;

/**
 * Opens the share pages at page 0, for which openShareFragments also sets doNotCallUpdateList.
 */
class ShareClickListener implements View.OnClickListener {
	final VideoFoldersFragment fragment;
	ShareClickListener(VideoFoldersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openShareFragments(0);
	}
}
