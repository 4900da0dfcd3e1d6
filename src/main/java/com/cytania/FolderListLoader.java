/*
 * Background loader that fills a FolderItem list through the fragment's loadFolders, sorts it with
 * NameComparator when it holds two or more items, and returns it as an array from
 * loadInBackground. An empty result gives an empty array.
 */
package com.cytania;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loader loadFolders.
 */
class FolderListLoader extends ResultLoader {
	final MediaFolderListFragment source;

	FolderListLoader(MediaFolderListFragment source, Context context) {
		super(context);
		this.source = source;
	}

	public FolderItem[] loadFolders() {
		ArrayList<FolderItem> videos = new ArrayList<FolderItem>(100);
		source.loadFolders(videos);
		if (videos.size() > 1) {
			Collections.sort(videos, new NameComparator(this));
		}
		return videos.toArray(new FolderItem[videos.size()]);
	}

	@Override
	public Object loadInBackground() {
		return loadFolders();
	}
}
