/*
 * Clicking the share-clips topic asks the share help fragment to open the share clips help page.
 */
package com.cytania;

import android.view.View;

class ShareClipsClickListener implements View.OnClickListener {

	private final HelpShareFragment shareFragment;
	ShareClipsClickListener(HelpShareFragment fragment) {
		shareFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		shareFragment.showShareClipsHelp();
	}
}
