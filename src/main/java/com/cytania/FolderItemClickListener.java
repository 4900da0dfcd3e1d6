/*
 * Opens the video-file list for a tapped folder. The row position indexes the fragment's folder
 * array, and that folder's absolute path is sent as the "path" extra of an action-named intent.
 */
package com.cytania;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
	final VideoFoldersFragment fragment;
	FolderItemClickListener(VideoFoldersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent videofolder = new Intent("com.cytania.ActivityListVideoFiles");
		// The position must match the order of getFolders(), or the wrong folder opens.
		String path = fragment.getFolders()[position].getPath().toString();
		videofolder.putExtra("path", path);
		fragment.startActivity(videofolder);
	}
}
