/*
 * Starts video search by sending an implicit intent with a custom action string from the help
 * activity. startActivity throws ActivityNotFoundException if no activity declares that action.
 */
package com.cytania;

import android.content.Intent;
import android.view.View;

class SearchButtonListener implements View.OnClickListener {

	private final ActivityHelpFragments mActivity;

	SearchButtonListener(ActivityHelpFragments activity) {
		mActivity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent videoSearchIntent = new Intent(
				"com.cytania.search.VideoSearchActivity");
		mActivity.startActivity(videoSearchIntent);
	}

}
