/*
 * Clicking the share-snapshots topic asks the share help fragment to open the share snapshots help
 * page.
 */
package com.cytania;

import android.view.View;

class ShareSnapshotsClickListener implements View.OnClickListener {

	private final HelpShareFragment shareFragment;
	ShareSnapshotsClickListener(HelpShareFragment fragment) {
		shareFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		shareFragment.showShareSnapshotsHelp();
	}

}
