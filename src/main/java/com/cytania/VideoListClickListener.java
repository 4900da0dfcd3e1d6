package com.cytania;

import android.view.View;

/**
 * OnClickListener, Click Listener for help button.
 */
class VideoListClickListener implements View.OnClickListener {

	final ActivityListVideoFiles activity;

	VideoListClickListener(ActivityListVideoFiles activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens help on the topic named by the key list_of_videos.
		activity.openHelp("list_of_videos");
	}
}
