/*
 * Opens the search screen by starting an activity through an implicit action string, so some
 * activity in the manifest must handle that action.
 */
package com.cytania;

import android.content.Intent;
import android.view.View;

/**
 * OnClickListener, Click Listener for search button.
 */
class OpenSearchClickListener implements View.OnClickListener {
	final ActivityListVideoFiles activity;

	OpenSearchClickListener(ActivityListVideoFiles activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent("com.cytania.search.VideoSearchActivity");
		activity.startActivity(i);
	}
}
