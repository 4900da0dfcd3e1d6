package com.cytania;

import android.view.View;

/**
 * OnClickListener, Click Listener for reset list button.
 */
class ResetListClickListener implements View.OnClickListener {
	final ActivityListVideoFiles activity;

	ResetListClickListener(ActivityListVideoFiles activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Calls openShareFragments with 0 on every press of the reset button.
		activity.openShareFragments(0);
	}
}
