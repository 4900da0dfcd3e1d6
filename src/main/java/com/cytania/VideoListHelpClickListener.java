/*
 * Click handler that opens help for the video list by passing the "list_of_videos" key to the
 * activity's openHelp.
 */
package com.cytania;

import android.view.View;

/**
 * OnClickListener, Click Listener for help button.
 */
class VideoListHelpClickListener implements View.OnClickListener {

	final ActivityListVideoFiles activity;

	VideoListHelpClickListener(ActivityListVideoFiles activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openHelp("list_of_videos");
	}
}
