package com.cytania;

import android.view.View;

/**
 * Asks the help activity to open its share pages at index 0 when the view is tapped.
 */
class HelpFragmentClickListener implements View.OnClickListener {
	final ActivityHelpFragments activity;
	HelpFragmentClickListener(ActivityHelpFragments activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openShareFragments(0);
	}
}
