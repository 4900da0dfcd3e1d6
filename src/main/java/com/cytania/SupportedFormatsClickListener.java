/*
 * Ties a view's clicks to the help folder fragment it was built with, and the clicked view itself
 * is not used.
 */
package com.cytania;

import android.view.View;

/**
 * Forwards any click on its view to showSupportedFormatsHelp.
 */
class SupportedFormatsClickListener implements View.OnClickListener{
	
	final HelpFolderFragment helpFoldersFragment;
	
	SupportedFormatsClickListener(HelpFolderFragment helpFolderFragment) {		
		this.helpFoldersFragment = helpFolderFragment;					
		}

	@Override
	public void onClick(View v) {
		helpFoldersFragment.showSupportedFormatsHelp();		
	}
	
}
