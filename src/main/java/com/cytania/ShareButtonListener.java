/*
 * Clicking the share button on the bookmark help page opens the creating-clips help page through
 * showHelpPage.
 */
package com.cytania;

import android.view.View;

class ShareButtonListener implements View.OnClickListener {
	final private HelpBookmarkFragment helpFragment;

	ShareButtonListener(HelpBookmarkFragment fragment) {
		helpFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		helpFragment.showHelpPage();
	}
}
