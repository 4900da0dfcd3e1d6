/*
 * Handles the No button of the clip delete dialog built by VideoClipsFragment.confirmDelete by
 * only dismissing it, so no file or list changes.
 */
package com.cytania;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	  
	CancelDeleteListener(VideoClipsFragment paramVideoClipsFragment){
	    	this.fragment = paramVideoClipsFragment;
	    }
	final VideoClipsFragment fragment;
	
	  @Override
	  public void onClick(DialogInterface dialog, int which) {
	    // dismiss the dialog
		 dialog.dismiss();  
	  }
	
	} // end cancel delete listener
