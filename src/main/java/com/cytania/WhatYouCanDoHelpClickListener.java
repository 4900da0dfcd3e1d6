/*
 * Ties a view's clicks to the help folder fragment passed in at construction, which carries out
 * all of the click's behaviour.
 */
package com.cytania;

import android.view.View;

/**
 * Forwards any click on its view to showWhatYouCanDoHelp.
 */
class WhatYouCanDoHelpClickListener implements View.OnClickListener{
	
	/**
	 * Set once in the constructor; onClick uses it without a null check, so a null fragment makes
	 * a click throw.
	 */
	final HelpFolderFragment helpFoldersFragment;
	
	WhatYouCanDoHelpClickListener(HelpFolderFragment helpFolderFragment) {		
		this.helpFoldersFragment = helpFolderFragment;					
		}

	@Override
	public void onClick(View v) {
		helpFoldersFragment.showWhatYouCanDoHelp();		
	}
	
}
