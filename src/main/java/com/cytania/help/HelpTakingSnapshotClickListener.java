package com.cytania.help;

import android.view.View;

/** Added to support accessibility, handles click on taking a snapshot page. */
class HelpTakingSnapshotClickListener implements View.OnClickListener {
	/** Parent. */
	final HelpTakingSnapshotFragment owner;

	/**
	 * Constructor.
	 * @param owner Parent.
	 */
	HelpTakingSnapshotClickListener(HelpTakingSnapshotFragment owner) {
		this.owner = owner;
	}

	/**
	 * Setting this listener makes the root view clickable. The empty body means a click has no
	 * effect.
	 */
	@Override
	public void onClick(View v) {}

}
