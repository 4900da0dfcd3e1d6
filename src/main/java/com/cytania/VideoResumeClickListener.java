/*
 * Starts playback of the bound row from the resume position captured when getView created this
 * listener.
 */
package com.cytania;

import android.view.View;

class VideoResumeClickListener implements View.OnClickListener {
	private final int resumeFrom;
	private final int position;
	final VideoFileListAdapter adapter;
	VideoResumeClickListener(VideoFileListAdapter adapter, int position, int resumeFrom) {
		this.adapter = adapter;
		this.position = position;
		this.resumeFrom = resumeFrom;
	}

	@Override
	public void onClick(View v) {
		adapter.playVideo(position, resumeFrom);
	}
}
