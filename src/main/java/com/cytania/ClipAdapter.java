package com.cytania;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytania.cache.VideoClipper;

import java.io.File;
import java.util.List;

/**
 * Binds each clip File to a row showing number, name, thumbnail, stored length, size in MB and
 * play/delete buttons.
 */
class ClipAdapter
extends ArrayAdapter {
	
	ClipAdapter(VideoClipsFragment paramVideoClipsFragment, Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		this.fragment = paramVideoClipsFragment;
	}
	
	final VideoClipsFragment fragment;

	/**
	 * Reads fragment.clipFiles by position and leaves fragment.currentPath set to the row being
	 * bound.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// load the right movie file in the loop for the getItem() method
		this.fragment.currentPath = ((File)this.fragment.clipFiles.get(position)).getAbsolutePath();

		// declare our holder object
		ClipViewHolder holder;

		// inflate the layout if view does not exist (yet)
		if(convertView == null){
			// Rows are recycled, so view lookups happen once and are kept in a ClipViewHolder tag.
			convertView = this.fragment.inflater.inflate(R.layout.custom_bookmark_clip_list_item, null);
			// setup the holder object to hold references to our texts, buttons and images
			holder = new ClipViewHolder(this.fragment);

			// get references to all the text items
			holder.itemNumber = (TextView) convertView.findViewById(R.id.bookmark_clip_item_number);
			holder.thumbnail = (ImageView)convertView.findViewById(R.id.bookmark_clip_thumbnail_IV);
			holder.fileName = (TextView)convertView.findViewById(R.id.bookmark_clip_file_name);
			holder.lengthText = (TextView)convertView.findViewById(R.id.bookmark_clip_length);
			holder.sizeText = (TextView)convertView.findViewById(R.id.bookmark_clip_size);

			// Get references to all the buttons
			holder.playButton = (Button)convertView.findViewById(R.id.bookmark_clip_play_btn);
			holder.deleteButton = (Button)convertView.findViewById(R.id.bookmark_clip_delete_btn);

			// set the holder as tag on the view 
			convertView.setTag(holder);
		}else{
			// get our holder back from the tag
			holder = (ClipViewHolder) convertView.getTag();
		}

		// Write the file number item number
		holder.itemNumber.setText((position + 1) + "/" + this.fragment.clipFiles.size());
		
		holder.fileName.setText(((File) this.fragment.clipFiles.get(position)).getName());
		
		
		// LOAD THUMBNAIL IMAGE
		Bitmap thumbnail = this.fragment.loadThumbnail(((File)this.fragment.clipFiles.get(position)).getName(), this.fragment.currentPath, position, holder.thumbnail);

		// Show the thumbnail if it exists
		holder.thumbnail.setImageBitmap(thumbnail);

		// Load the length text
		String path = ((File)this.fragment.clipFiles.get(position)).getAbsolutePath();
		// Looked up by absolute path, and fragment.cursor is replaced on every bind.
		this.fragment.cursor = this.fragment.database.getVideoLength(path);

		// Check if we get empty cursor
		if(this.fragment.cursor.getCount() < 1){
			// Empty so get the length of the video using the VideoClipper class
			VideoClipper.loadIntoView(this.getContext(), this.fragment.currentPath, holder.lengthText, this.fragment.database);
			
			// ClipProgressHandler uses this static context for MediaPlayer.create.
			VideoClipsFragment.context = this.getContext();

		}else if(this.fragment.cursor.getCount() == 1){
			// A result exists
			this.fragment.cursor.moveToFirst();

			// Get the index and text of the length and bind it to the holder text 
			int colIndex = this.fragment.cursor.getColumnIndex("lengthOfTheVideo");
			int lengthMillis = this.fragment.cursor.getInt(colIndex);
			holder.lengthText.setText(VideoClipper.formatTime(lengthMillis));
		}else{
			// More than one row for the same path falls back to "00:00".
			holder.lengthText.setText("00:00");
		}
		this.fragment.cursor.close();

		// LOAD THE SIZE TEXT
		float mbSize = ((File)this.fragment.clipFiles.get(position)).length() / 1024.0F / 1024.0F;
		// Example: 5,242,880 bytes give "5.00mb". String.format uses the default locale, so the
		// separator may be a comma.
		String mbSizeStr = String.format("%.2f", mbSize);
		holder.sizeText.setText(mbSizeStr + "mb");

		// Set the file path as a tag to the holder 
		holder.path = ((File)this.fragment.clipFiles.get(position)).getAbsolutePath();

		// bind the view and the buttons
		holder.playButton.setOnClickListener(new PlayClipClickListener(this, holder));
		// position is fixed at bind time and passed on to the delete dialog.
		holder.deleteButton.setOnClickListener(new DeleteClipClickListener(this, holder, position));
		Animation anim = AnimationUtils.loadAnimation(
				ActivityShareFragments.activityContext, R.anim.slide_right_to_left);

		// Every bind, including recycled rows, replays the slide-in animation.
		convertView.startAnimation(anim);
		return convertView;	
	}
	

}
