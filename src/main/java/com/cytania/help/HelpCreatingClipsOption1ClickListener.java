package com.cytania.help;

import android.view.View;

/** Handles click on first option for creating clips */
class HelpCreatingClipsOption1ClickListener implements View.OnClickListener {
	/** Parent. */
	final HelpCreatingClipsFragment owner;

	/**
	 * Constructor.
	 * @param owner Parent.
	 */
	HelpCreatingClipsOption1ClickListener(HelpCreatingClipsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Each click commits its own transaction, so two quick clicks stack two fragments and two
		// back stack entries.
		owner.showOption1();
	}
	
}
