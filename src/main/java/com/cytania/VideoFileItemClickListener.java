package com.cytania;

import android.view.View;
import android.widget.AdapterView;

class VideoFileItemClickListener implements AdapterView.OnItemClickListener {
	
	final ActivityListVideoFiles videoFilesActivity;
	
	VideoFileItemClickListener(ActivityListVideoFiles videoFilesActivity) {
		this.videoFilesActivity = videoFilesActivity;
	}
	
	/** plays the video at the clicked position of the list*/
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Only the list position is forwarded; the clicked view and row id are ignored.
		videoFilesActivity.playVideo(position);
	}
}
