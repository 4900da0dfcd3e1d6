/*
 * Click handler that opens the sort choices by calling the activity's showSortOptions; it keeps no
 * state besides the activity reference.
 */
package com.cytania;

import android.view.View;

/**
 * OnClickListener, Click Listener for select sort option.
 */
class SortOptionsClickListener implements View.OnClickListener {
	final ActivityListVideoFiles activity;

	SortOptionsClickListener(ActivityListVideoFiles activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSortOptions();
	}
}
