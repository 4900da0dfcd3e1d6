package com.cytania;

import android.view.View;

/**
 * OnClickListener, Click Listener for share button.
 */
class VideoListShareClickListener implements View.OnClickListener {
	final ActivityListVideoFiles activity;

	VideoListShareClickListener(ActivityListVideoFiles activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Calls openShareFragments with 0 on every press of the share button.
		activity.openShareFragments(0);
	}
}
