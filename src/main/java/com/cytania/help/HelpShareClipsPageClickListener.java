package com.cytania.help;

import android.view.View;

/** Added to support accessibility, handles click on share clips page. */
class HelpShareClipsPageClickListener implements View.OnClickListener {
	/** Parent. */
	final HelpShareClipsPageFragment owner;

	/**
	 * Constructor.
	 * @param owner Parent.
	 */
	HelpShareClipsPageClickListener(HelpShareClipsPageFragment owner) {
		this.owner = owner;
	}

	/**
	 * Setting this listener makes the root view clickable. The empty body means a click has no
	 * effect.
	 */
	@Override
	public void onClick(View v) {}

}
