package com.cytania;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * Binds each snapshot File to a row showing number, half-size thumbnail, name, size and
 * view/delete buttons. Size is in whole kB by integer division: 1,536 bytes show 1kb, and under
 * 1,024 bytes show 0kb.
 */
class SnapshotAdapter
extends ArrayAdapter {
	
	SnapshotAdapter(SnapshotsFragment paramSnapshotsFragment, Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		this.fragment = paramSnapshotsFragment;
	}
	
	final SnapshotsFragment fragment;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
	
		// declare our holder object
		SnapshotViewHolder holder;

		// inflate the layout if view does not exist (yet)
		if(convertView == null){
			// Rows are recycled, so view lookups happen once and are kept in the
			// SnapshotViewHolder tag.
			convertView = this.fragment.inflater.inflate(R.layout.custom_shapshot_list_item, null);
			// setup the holder object to hold references to our texts, buttons and images
			holder = new SnapshotViewHolder(this.fragment);
			
			// get references to all the text items
			holder.itemNumber = (TextView) convertView.findViewById(R.id.snapshot_item_number);
			holder.thumbnail = (ImageView)convertView.findViewById(R.id.snapshot_IV);
			holder.fileName = (TextView)convertView.findViewById(R.id.snapshot_file_name);
			holder.sizeText = (TextView)convertView.findViewById(R.id.snapshoto_size);
			
			// Get references to all the buttons
			holder.viewButton = (Button)convertView.findViewById(R.id.snapshot_view_btn);
			holder.deleteButton = (Button)convertView.findViewById(R.id.snapshot_delete_btn);
		
			// set the holder as tag on the view 
			convertView.setTag(holder);
		}else{
			// get our holder back from the tag
			holder = (SnapshotViewHolder) convertView.getTag();
		}

		// write file number item number
		holder.itemNumber.setText((position + 1) + "/" + this.fragment.snapshotFiles.size());

		//	Store the path as a tag to the holder 
		holder.path = ((File)this.fragment.snapshotFiles.get(position)).getAbsolutePath().toString();
		
		// Load the snapshot thumbnail at half size
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Halves each dimension, a quarter of the pixels: 1920x1080 decodes to 960x540.
		options.inSampleSize = 2;

		// Decoded again on every bind, including recycled rows.
		Bitmap snapshotThumbnail = BitmapFactory.decodeFile(((File) this.fragment.snapshotFiles.get(position)).toString(), options);
		
		// Show the thumbnail
		holder.thumbnail.setImageBitmap(snapshotThumbnail);
		
		// Write the subtitle - the file name
		holder.fileName.setText(((File)this.fragment.snapshotFiles.get(position)).getName());
		
		// write size
		holder.sizeText.setText("Size: " + ((File)this.fragment.snapshotFiles.get(position)).length()/1024 + "kb");
	
		// bind the view and the button
		holder.viewButton.setOnClickListener(new ViewSnapshotClickListener(this, holder));
		
		// Disable the delete button while waiting for a snapshot
		if (SnapshotsFragment.waitingForSnapshot) {
			// A delete during the wait would keep the count from reaching targetCount + 1, so the
			// button stays off until then.
			holder.deleteButton.setEnabled(false);
		} else if (SnapshotsFragment.waitingForSnapshot == false) {
			holder.deleteButton.setEnabled(true);
		}
		// position is fixed at bind time.
		holder.deleteButton.setOnClickListener(new DeleteSnapshotClickListener(this, holder, position));
		
		Animation anim = AnimationUtils.loadAnimation(ActivityShareFragments.activityContext, R.anim.slide_right_to_left);

		// Every bind replays the slide-in animation.
		convertView.startAnimation(anim);
		
		return convertView;			
	}
	

}
