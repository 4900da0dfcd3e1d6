package com.cytania.help;

import android.view.View;

/** Added to support accessibility, handles click on share snapshots page. */
class HelpShareSnapshotsPageClickListener implements View.OnClickListener {
	/** Parent. */
	final HelpShareSnapshotsPageFragment owner;

	/**
	 * Constructor.
	 * @param owner Parent.
	 */
	HelpShareSnapshotsPageClickListener(HelpShareSnapshotsPageFragment owner) {
		this.owner = owner;
	}

	/**
	 * Setting this listener makes the root view clickable. The empty body means a click has no
	 * effect.
	 */
	@Override
	public void onClick(View v) {}

}
