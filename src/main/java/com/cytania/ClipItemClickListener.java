/*
 * Shares a tapped clip row: the position indexes the fragment's clipFiles, sorted newest first,
 * and that file's absolute path goes to shareClip's ACTION_SEND chooser.
 */
package com.cytania;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class ClipItemClickListener implements AdapterView.OnItemClickListener {
	
	ClipItemClickListener(VideoClipsFragment paramVideoClipsFragment){
		this.fragment = paramVideoClipsFragment;
	}
	final VideoClipsFragment fragment;

	  @Override
	  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    // send the clip using the ACTION_SEND method
		  this.fragment.shareClip(((File)this.fragment.clipFiles.get(position)).getAbsolutePath());
	  }
	
	} // end item click listener
