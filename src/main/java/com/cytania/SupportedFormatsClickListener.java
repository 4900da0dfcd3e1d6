package com.cytania;

import android.view.View;

/**
 * Forwards any click on its view to showSupportedFormatsHelp.
 */
class HelpFoldersFourthClickListener implements View.OnClickListener{
	
	final HelpFolderFragment helpFoldersFragment;
	
	HelpFoldersFourthClickListener(HelpFolderFragment helpFolderFragment) {		
		this.helpFoldersFragment = helpFolderFragment;					
		}

	@Override
	public void onClick(View v) {
		helpFoldersFragment.showSupportedFormatsHelp();		
	}
	
}
