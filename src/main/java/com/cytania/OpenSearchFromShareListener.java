/*
 * Starts the same search screen as OpenSearchClickListener, but from the share activity. It fires
 * the implicit search action, which an activity in the manifest must handle.
 */
package com.cytania;

import android.content.Intent;
import android.view.View;

/**
 * OnClickListener, Click listener for search button.
 */
class OpenSearchFromShareListener implements View.OnClickListener {
	final ActivityShareFragments shareActivity;

	OpenSearchFromShareListener(ActivityShareFragments shareActivity) {
		super();
		this.shareActivity = shareActivity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent("com.cytania.search.VideoSearchActivity");
		shareActivity.startActivity(i);
	}
}
