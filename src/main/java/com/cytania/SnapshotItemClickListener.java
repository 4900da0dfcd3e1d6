/*
 * Shares a tapped snapshot row: the position indexes snapshotFiles, the list the adapter shows and
 * each reload refills, and its absolute path goes to shareSnapshot's ACTION_SEND chooser.
 */
package com.cytania;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class SnapshotItemClickListener implements AdapterView.OnItemClickListener {
	
	SnapshotItemClickListener(SnapshotsFragment paramSnapshotsFragment){
	this.fragment = paramSnapshotsFragment;	
	}
	
	final SnapshotsFragment fragment;
	
	  @Override
	  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    // send the snapshot using the ACTION_SEND method
		  this.fragment.shareSnapshot(((File)this.fragment.snapshotFiles.get(position)).getAbsolutePath());
	  }
	
	} // end item click listener
