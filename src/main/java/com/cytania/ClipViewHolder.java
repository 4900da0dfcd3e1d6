/*
 * Caches one clip row's child views, which ClipAdapter finds once and stores as the row's tag,
 * plus the path the play and delete listeners read.
 */
package com.cytania;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ClipViewHolder {
	
	/** Class constructor */
	public ClipViewHolder(VideoClipsFragment paramVideoClipsFragment){
		this.owner = paramVideoClipsFragment;
	}
	
	final VideoClipsFragment owner;
    TextView itemNumber;
    TextView fileName;
    TextView lengthText;
    TextView sizeText;
    ImageView thumbnail;

	Button playButton;
    Button deleteButton;
    String path;
}
