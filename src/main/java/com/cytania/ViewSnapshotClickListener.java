/*
 * Opens one snapshot in the image viewer when its row's view button is pressed, using the holder's
 * path; callOpenSnapshot reaches the fragment's private openSnapshot.
 */
package com.cytania;

import android.view.View;

class ViewSnapshotClickListener implements View.OnClickListener {
	  
	ViewSnapshotClickListener(SnapshotAdapter paramSnapshotAdapter, SnapshotViewHolder holder){
	    	this.adapter = paramSnapshotAdapter;
	    	this.holder = holder;
	    }
	

	
	private final SnapshotViewHolder holder;
	final SnapshotAdapter adapter;
	  @Override
	  public void onClick(View v) {
	    // open the snapshot
		  SnapshotsFragment.callOpenSnapshot(adapter.fragment, holder.path);
	  }
	
	} // end play click listener
