/*
 * Receives clicks on the bookmark context menu help page as a whole, keeping the fragment that
 * sets it there.
 */
package com.cytania.help;

import android.view.View;

class BookmarkMenuClickListener implements View.OnClickListener {
	final BookmarkContextMenuHelpFragment helpFragment;

	BookmarkMenuClickListener(BookmarkContextMenuHelpFragment helpFragment) {
		this.helpFragment = helpFragment;
	}

	@Override
	public void onClick(View view) {
	}
}
