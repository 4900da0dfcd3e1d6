package com.cytania.help;

import android.view.View;

/** Added to support accessibility, handles click on trimming a bookmark page. */
class HelpTrimmingBookmarkClickListener implements View.OnClickListener {
	/** Parent. */
	final HelpTrimmingBookmarkFragment owner;

	/**
	 * Constructor.
	 * @param owner Parent.
	 */
	HelpTrimmingBookmarkClickListener(HelpTrimmingBookmarkFragment owner) {
		this.owner = owner;
	}

	/**
	 * Setting this listener makes the root view clickable. The empty body means a click has no
	 * effect.
	 */
	@Override
	public void onClick(View v) {}

}
