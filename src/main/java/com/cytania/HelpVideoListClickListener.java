/*
 * Click handler that asks the video list help fragment to push its detailed list-of-videos help
 * page.
 */
package com.cytania;

import android.view.View;

class HelpVideoListClickListener implements View.OnClickListener{
	
	final HelpVideoListFragment helpVideoListFragment;
	
	HelpVideoListClickListener(HelpVideoListFragment helpVideoListFragment) {		
		this.helpVideoListFragment = helpVideoListFragment;					
		}

	@Override
	public void onClick(View v) {
		this.helpVideoListFragment.showNextHelpPage();		
	}
	
}
