/*
 * Receives clicks on the bookmark creation help page as a whole, keeping the fragment that sets it
 * there.
 */
package com.cytania.help;

import android.view.View;

class BookmarkCreationClickListener implements View.OnClickListener {

	final BookmarkCreationHelpFragment helpFragment;

	BookmarkCreationClickListener(BookmarkCreationHelpFragment helpFragment) {
		this.helpFragment = helpFragment;
	}

	@Override
	public void onClick(View view) {
	}
}
