/*
 * Opens the clip delete confirmation for one row; the path is read from the holder at click time,
 * while the position is fixed when ClipAdapter binds the listener.
 */
package com.cytania;

import android.view.View;

class DeleteClipClickListener implements View.OnClickListener {
	  
	DeleteClipClickListener(ClipAdapter paramClipAdapter, ClipViewHolder holder, int position){
	    	this.adapter = paramClipAdapter;
	    	this.holder = holder;
	    	this.position = position;
	    }
	
	final ClipAdapter adapter;
	private final ClipViewHolder holder;
	private final int position;

	  @Override
	  public void onClick(View v) {
	    // show the confirmation AlertDialog
		  this.adapter.fragment.confirmDelete(this.holder.path, this.position);  
	  }
	
	} // end delete click listener
