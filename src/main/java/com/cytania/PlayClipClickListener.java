package com.cytania;

import android.view.View;

/**
 * Reads holder.path at click time, so a recycled holder plays the file it is currently bound to.
 */
class PlayClipClickListener implements View.OnClickListener {
	    
	    PlayClipClickListener(ClipAdapter paramClipAdapter, ClipViewHolder holder){
	    	this.adapter = paramClipAdapter;
	    	this.holder = holder;
	    }
	    
	
	private final ClipViewHolder holder;
	final ClipAdapter adapter;
	
	  @Override
	  public void onClick(View v) {
	    // play the clip in the EasyShare player + controller bar
		VideoClipsFragment.callPlayClip(this.adapter.fragment, this.holder.path);  
	  }
	
	  } // end play click listener
