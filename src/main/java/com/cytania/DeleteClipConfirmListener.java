package com.cytania;

import android.content.DialogInterface;
import android.provider.MediaStore;

import java.io.File;

/**
 * Deletes the clip, its MediaStore row and its thumbnail, then updates the list. The thumbnail's
 * MediaStore row is removed only if the thumbnail file was deleted.
 */
class DeleteClipConfirmListener implements DialogInterface.OnClickListener {
	  
	DeleteClipConfirmListener(VideoClipsFragment paramVideoClipsFragment, File file, String path, int position){
	    	this.fragment = paramVideoClipsFragment;
	    	this.file = file;
	    	this.path = path;
	    	this.position = position;
	    }
	
	final VideoClipsFragment fragment;
	private final int position;
	private final String path;
	private final File file;
	  
	  @Override
	  public void onClick(DialogInterface dialog, int which) {
		  // delete the file
			file.delete();
			// remove media database entries
			this.fragment.getActivity().getContentResolver().delete(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					MediaStore.Video.Media.DATA + "=?",
					new String[] { path });
			
			// Get the filename without the extension
			String name = file.getName();
			// Must derive the name the same way loadThumbnail does, or the thumbnail stays behind.
			name = name.substring(0, name.lastIndexOf("."));
			
			// Add on the directory and create a file
			// with path to the thumbnail image
			String thumbNail = StoragePaths.THUMBNAILS_DIR
					+ name + ".jpeg";

			// Delete the thumbnail image for this clip
			File thumbFile = new File(thumbNail);

			// If it exists, then delete it with the file as well
			if (thumbFile.exists())

				if (thumbFile.delete())

					// remove media database entries for
					// the thumbnail file as well
					this.fragment.getActivity().getContentResolver()
							.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									MediaStore.Images.Media.DATA + "=?",
									new String[] { thumbFile.getAbsolutePath() });
			
			dialog.dismiss();
				// While a clip is being written, only this row is removed instead of doing the
				// full refresh.
				if(VideoClipsFragment.isClipping == false){
					// refresh list 
					this.fragment.getActivity().getSupportFragmentManager().beginTransaction().detach(
							ActivityShareFragments.clipsFragment).attach(
							ActivityShareFragments.clipsFragment).commit();
				}else if (VideoClipsFragment.isClipping == true){
					// call remove() method on adapter object to remove the selected item
					Object obj = this.fragment.adapter.getItem(this.position);
					// position is the index captured at bind time. ArrayAdapter removes from the
					// list it was built with, which is clipFiles.
					this.fragment.adapter.remove(obj);
				}
		  
	  }
	
	} // end confirm delete listener
