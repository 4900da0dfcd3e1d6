/*
 * Opens the snapshot delete confirmation for one row; SnapshotAdapter binds it to each row and
 * disables the button while SnapshotsFragment waits for a new snapshot.
 */
package com.cytania;

import android.view.View;

class DeleteSnapshotClickListener implements View.OnClickListener {
	  
	DeleteSnapshotClickListener(SnapshotAdapter paramSnapshotAdapter, SnapshotViewHolder holder, int position){
	    	this.adapter = paramSnapshotAdapter;
	    	this.holder = holder;
	    	this.position = position;
	    }
	
	final SnapshotAdapter adapter;
	private final SnapshotViewHolder holder;
	private final int position;

	  @Override
	  public void onClick(View v) {
	    // show the confirmation AlertDialog
		this.adapter.fragment.confirmDelete(this.holder.path, this.position);
	  }

	} // end delete click listener
