package com.cytania.help;

import android.view.View;

/** Added to support accessibility, handles click on list of videos. */
class HelpListOfVideosClickListener implements View.OnClickListener {
	/** Parent. */
	final HelpListOfVideosFragment owner;

	/**
	 * Constructor.
	 * @param owner Parent.
	 */
	HelpListOfVideosClickListener(HelpListOfVideosFragment owner) {
		this.owner = owner;
	}

	/**
	 * Setting this listener makes the root view clickable. The empty body means a click does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {}

}
