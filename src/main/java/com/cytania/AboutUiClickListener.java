/*
 * Forwards any click on its view to the help folder fragment, which then shows the help about the
 * app's interface.
 */
package com.cytania;

import android.view.View;

class AboutUiClickListener implements View.OnClickListener{
	
	final HelpFolderFragment helpFoldersFragment;
	
	AboutUiClickListener(HelpFolderFragment helpFolderFragment) {		
		this.helpFoldersFragment = helpFolderFragment;					
		}

	@Override
	public void onClick(View v) {
		helpFoldersFragment.showAboutUiHelp();		
	}
	
}
