/*
 * Forwards any click to the help folder fragment so that it shows the ad policy help; the clicked
 * view is ignored.
 */
package com.cytania;

import android.view.View;

class AdPolicyClickListener implements View.OnClickListener{
	
	final HelpFolderFragment helpFoldersFragment;
	
	AdPolicyClickListener(HelpFolderFragment helpFolderFragment) {		
		this.helpFoldersFragment = helpFolderFragment;					
		}

	@Override
	public void onClick(View v) {
		helpFoldersFragment.showAdPolicyHelp();		
	}
	
}
