package com.cytania;

import android.view.View;

/**
 * OnClickListener, Click Listener for select sort option.
 */
class RefreshClickListener implements View.OnClickListener {
	final ActivityListVideoFiles activity;

	RefreshClickListener(ActivityListVideoFiles activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This button opens the sort options dialog rather than reloading the list directly.
		activity.showSortOptions();
	}
}
