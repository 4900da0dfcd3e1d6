package com.cytania;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for a folder row: its icon, name and file count.
 */
class FolderViewHolder {
	public final ImageView icon;
	public final TextView folderName;
	public final TextView fileCount;
	
	/**
	 * The three child views are looked up once, when the holder is built.
	 */
	public FolderViewHolder(View view) {
		this.icon = (ImageView) view.findViewById(R.id.folderImage);
		this.folderName = (TextView) view.findViewById(R.id.folderNameTV);
		this.fileCount = (TextView) view.findViewById(R.id.fileCountTV);
	}
}
