package com.cytania;

import android.content.Intent;
import android.view.View;

/**
 * Starts the video search screen through an action-named intent when the search icon is tapped; no
 * extras are passed.
 */
class SearchClickListener implements View.OnClickListener {
	final VideoFoldersFragment fragment;
	SearchClickListener(VideoFoldersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent videofolder = new Intent("com.cytania.search.VideoSearchActivity");
		fragment.startActivity(videofolder);

	}
}
