package com.cytania;

import android.view.View;

/**
 * Forwards any click on its view to showAboutUiHelp.
 */
class HelpFoldersSecondClickListener implements View.OnClickListener{
	
	final HelpFolderFragment helpFoldersFragment;
	
	HelpFoldersSecondClickListener(HelpFolderFragment helpFolderFragment) {		
		this.helpFoldersFragment = helpFolderFragment;					
		}

	@Override
	public void onClick(View v) {
		helpFoldersFragment.showAboutUiHelp();		
	}
	
}
