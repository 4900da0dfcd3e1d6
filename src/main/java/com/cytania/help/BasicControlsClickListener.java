/*
 * Receives clicks on the bookmark-free basic controls help page as a whole, keeping the fragment
 * that sets it there.
 */
package com.cytania.help;

import android.view.View;

class BasicControlsClickListener implements View.OnClickListener {
	final BasicControlsHelpFragment helpFragment;

	BasicControlsClickListener(BasicControlsHelpFragment helpFragment) {
		this.helpFragment = helpFragment;
	}

	@Override
	public void onClick(View view) {
	}
}
