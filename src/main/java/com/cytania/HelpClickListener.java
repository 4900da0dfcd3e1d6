package com.cytania;

import android.view.View;

/**
 * Opens the help screen from the folder list, passing "main" as the origin tag.
 */
class HelpClickListener implements View.OnClickListener {
	final VideoFoldersFragment fragment;
	HelpClickListener(VideoFoldersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startHelpActivity("main");
	}
}
