package com.cytania;

import android.view.View;

/**
 * Forwards any click on its view to showWhatYouCanDoHelp.
 */
class HelpFoldersFirstClickListener implements View.OnClickListener{
	
	final HelpFolderFragment helpFoldersFragment;
	
	HelpFoldersFirstClickListener(HelpFolderFragment helpFolderFragment) {		
		this.helpFoldersFragment = helpFolderFragment;					
		}

	@Override
	public void onClick(View v) {
		helpFoldersFragment.showWhatYouCanDoHelp();		
	}
	
}
