package com.cytania.help;

import android.view.View;

/**
 * Forwards clicks to the parent fragment.
 *
 */
class ShowClipWaysClickListener implements View.OnClickListener {
	/** Parent */
	final BookmarkCreationHelpFragment owner;
	
	/**
	 * Constructor.
	 * @param owner Parent
	 */
	ShowClipWaysClickListener(BookmarkCreationHelpFragment owner) {
		this.owner = owner;
	}

	/**
	 * Every click goes straight to the owner, and no state of the clicked view is read.
	 */
	@Override
	public void onClick(View v) {
		owner.showCreatingClipsHelp();
	}
}
