package com.cytania.help;

import android.view.View;

/** Added to support accessibility, handles click on list of bookmarks. */
class HelpListOfBookmarksClickListener implements View.OnClickListener {
	/** Parent. */
	final HelpListOfBookmarksFragment owner;

	/**
	 * Constructor.
	 * @param owner Parent.
	 */
	HelpListOfBookmarksClickListener(HelpListOfBookmarksFragment owner) {
		this.owner = owner;
	}

	/**
	 * Setting this listener makes the root view clickable. The empty body means a click has no
	 * effect.
	 */
	@Override
	public void onClick(View v) {}

}
