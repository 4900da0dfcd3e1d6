package com.cytania;

import android.view.View;

/**
 * OnClickListener, Click Listener for help button, opens Activity help.
 */
class ShareHelpClickListener implements View.OnClickListener {
	final ActivityShareFragments shareActivity;

	ShareHelpClickListener(ActivityShareFragments shareActivity) {
		super();
		this.shareActivity = shareActivity;
	}

	@Override
	public void onClick(View v) {
		// Opens help with the key share_fragments, which differs from the video list's key.
		shareActivity.openHelp("share_fragments");
	}
}
