/*
 * Builds each video row of one folder's list: row number, name, thumbnail, bookmark count, stored
 * length, file size and a resume button driven by watchedPositions. A tap on the bookmark count
 * opens ActivityListBookmarks, and a tap on resume starts the player with every folder path plus
 * the row index. Row selection for action mode is kept in a SparseBooleanArray keyed by position.
 * remove goes through deleteVideo, which deletes the file and its media store entry and shrinks
 * the parallel lists.
 */
package com.cytania;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytania.cache.ThumbnailCacheParams;
import com.cytania.cache.ThumbnailLoader;
import com.cytania.cache.VideoClipper;
import com.cytania.cache.VideoDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter for one folder's videos. fileNames (names shown and used as keys), filePaths (full path
 * strings) and files (File objects) are parallel lists indexed by row position and must stay in
 * step.
 */
public class VideoFileListAdapter extends ArrayAdapter {
	Context context; 
	List fileNames;
	/**
	 * Reused for each query in getView and closed before getView returns.
	 */
	private Cursor cursor;	
	LayoutInflater inflater;
	private String folderPath;
	Map watchedPositions;		  
	private ArrayList filePaths=new ArrayList();
	ArrayList files = new ArrayList();
	private ThumbnailLoader thumbnailLoader;
	boolean fromGallery=false;
	boolean fromSearch=false;
	/**
	 * Row that receives the gallery background when the list is opened from the gallery.
	 */
	int highlightPosition=0;
	/**
	 * Set once from files.size() in the constructor and used as the row-number denominator; for
	 * example, position 2 of 10 files shows "3/10".
	 */
	int itemCount=0;

	//our child items and state
	private SparseBooleanArray checkedItems = new SparseBooleanArray();

	/**
	 * Queried on every row bind for bookmark counts and video lengths, so it must be open before
	 * the first getView.
	 */
	private VideoDatabase database;
	
	public VideoFileListAdapter(Context context, int textViewResourceId, List fileNames, ArrayList filePaths, ArrayList files, String path, boolean fromGallery, boolean fromSearch, int highlightPosition ) {
		// fileNames becomes ArrayAdapter's backing list, so the row count follows its size and
		// shrinks when deleteVideo removes a name.
		super(context, textViewResourceId, fileNames);

		this.context = context;
		this.fileNames = fileNames;	
		inflater = LayoutInflater.from(context);	 	
		this.folderPath = path;
		thumbnailLoader=new ThumbnailLoader(this.context);
		
		ThumbnailCacheParams cacheConfig=new ThumbnailCacheParams(this.context,"thumbnailsDir");
		
        cacheConfig.setMemCacheSizePercent(0.25f);
        // Rows show the generic video icon until ThumbnailLoader supplies the real thumbnail.
        thumbnailLoader.setLoadingImage(R.drawable.filetype_video);
        thumbnailLoader.addImageCache(this.context, cacheConfig);
        
        	     
	    this.filePaths=filePaths;
	    this.files=files;
		this.itemCount=this.files.size();
		
		database=new VideoDatabase(this.context);
		database.open(); 
	    this.fromGallery=fromGallery;
	    this.fromSearch=fromSearch;
	    this.highlightPosition=highlightPosition;
		}

	/**
	 * Starts the bookmarks screen for the row's file, passing the File, the folder path and the
	 * bare file name. A non-null bitmap is also sent as PNG bytes under "byteArray"; the listener
	 * built in getView passes null, so no bytes are added from there.
	 */
	void openBookmarks(int pos, Bitmap bitmap ){
		File f=new File((String) filePaths.get(pos));
		Intent intent=new Intent(context, ActivityListBookmarks.class);
		intent.putExtra("fileFullPath", f);
		intent.putExtra("path", folderPath);
		intent.putExtra("fileNameStr", f.getName());
		if(bitmap!=null){
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless, so Bitmap.compress ignores the quality value 50.
			bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
			intent.putExtra("byteArray", stream.toByteArray());
		}
		context.startActivity(intent);
	}

	/**
	 * Gives ThumbnailLoader the row's File and the target view; a recycled view is passed again
	 * each time it is bound.
	 */
	private void loadThumbnail(int pos, ImageView imageView){
		File file = new File((String) filePaths.get(pos));
		thumbnailLoader.loadImage(file, imageView);	
	}
    
    //clear
    public void clearSelection(){
    	// The array is replaced rather than cleared, so a reference obtained earlier from
    	// getCheckedItems keeps the old selection.
    	checkedItems=new SparseBooleanArray();
    	 this.notifyDataSetChanged();
    }

    public void toggleSelection(int position){
    	// A position that was never checked reads as false, so the first toggle selects it.
    	boolean value = checkedItems.get(position);
    	setItemChecked(position, !value);
    }
    
    public void playVideo(int pos, int resumeFrom){
    	
    	// Ends any open contextual action mode before the player starts.
    	if(ActivityListVideoFiles.actionMode!=null)
    		ActivityListVideoFiles.actionMode.finish();
	    	
		File fileWithin = new File((String) filePaths.get(pos));
		Intent intent = new Intent(this.context, ESVPlayerMediaController.class);
		
		//use the following if you want to beam +all+ videos in the folder to the player
		intent.putExtra("fileFullPathStrArr", filePaths);  
		// Index of the tapped row within the path array sent above.
		intent.putExtra("positionInt", pos);
		
		intent.putExtra("isItResumePlay",true);
		intent.putExtra("resumeFrom", resumeFrom);
		context.startActivity(intent);
		
    }
    
    //set item as selected
    public void setItemChecked(int pos, boolean state){
    	// Only checked positions are stored; unchecking deletes the key, so size() equals the
    	// number of selected rows.
    	if(state) checkedItems.put(pos, state);
    	else checkedItems.delete(pos);
        this.notifyDataSetChanged();
    }
    
    //delete video
    public void deleteVideo(String fileName){
        
        // The index comes from fileNames before any removal and is reused for files and filePaths. A
        // name not in fileNames gives -1, and files.get then throws.
        int pos = fileNames.indexOf(fileName);
        fileNames.remove(fileName);
    	
        File f=(File) files.get(pos);
        f.delete();
        files.remove(pos);
        
      
        //delete from media library - for gallery to be updated
        ContentResolver resolver=context.getContentResolver();
	    // The path is read while filePaths still holds the entry at pos; removing from filePaths
	    // first would shift the list and pick the wrong path.
	    resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[] { (String) filePaths.get(pos) });
        filePaths.remove(pos); 

		this.notifyDataSetChanged();
        
    }
    //get them resumePositions
    public void setWatchedPositions(Map watchedPositions) {
    	// Maps a name from fileNames to its resume position. It must be set before the first getView,
    	// which reads it without a null check.
    	this.watchedPositions=watchedPositions;
    }
    
 /**
  * Binds one row. It reuses the holder cached in the view's tag, then fills the number, name,
  * thumbnail, bookmark count, length, size, resume state and background. The string n is reused
  * for several unrelated values in turn.
  */
 @Override
 public View getView(int position, View convertView, ViewGroup parent) {
	 
	 ViewHolder holder;
	 if (convertView == null) {
		 convertView = inflater.inflate(R.layout.custom_video_file_list_item, null);

	     holder=new ViewHolder();
	     holder.itemNumberView = (TextView) convertView.findViewById(R.id.video_item_number);
	     holder.fileNameView = (TextView) convertView.findViewById(R.id.video_file_name);
	     holder.thumbnailView = (ImageView) convertView.findViewById(R.id.video_thumbnail);
	       
	     holder.bookmarkInfoView = (TextView) convertView.findViewById(R.id.bookmark_info);
	       
	     holder.lengthView = (TextView) convertView.findViewById(R.id.video_length);
	     holder.sizeView = (TextView) convertView.findViewById(R.id.video_size);
	    
	     holder.resumeButton=(Button) convertView.findViewById(R.id.resumeBTN);
	
	     // Caching the holder in the tag spares recycled rows the findViewById lookups.
	     convertView.setTag(holder);
	     	      
	 }
	 else{
	     holder=(ViewHolder) convertView.getTag();
	 }
	 
	 String n;
	 
	 //show item numbers
	 n= String.valueOf(position+1)+"/"+itemCount;
	 holder.itemNumberView.setText(n);
	 
	 
	 n = (String) fileNames.get(position);   
	 holder.fileNameView.setText(n);
	 
	 loadThumbnail(position, holder.thumbnailView);

	 // Bookmarks are looked up by the bare file name, while the length query below uses the full
	 // path.
	 cursor = database.getBookmarks(n);
     holder.bookmarkInfoView.setText(""+cursor.getCount());
     cursor.close();
     // A new listener is made on each bind so it captures this row's position; null means no
     // preview bitmap is sent.
     holder.bookmarkInfoView.setOnClickListener(new VideoBookmarkClickListener(this, position, null));       
	       
	 int lengthOfVideo=0;
	 n = (String) filePaths.get(position);
	 
	 
	 cursor=database.getVideoLength(n);	
	 // With no stored length, VideoClipper.loadIntoView is handed the view and the database to
	 // produce one; otherwise the stored seconds value is formatted.
	 if(cursor.getCount()<1)
		 VideoClipper.loadIntoView(getContext(), n, holder.lengthView, database);		        	        		    
	 else{
		 cursor.moveToFirst();
		 lengthOfVideo=cursor.getInt(cursor.getColumnIndex("lengthOfTheVideo"));	
		 n = VideoClipper.formatTime(lengthOfVideo);
		 holder.lengthView.setText(n);	        		 
	 }	         
	 cursor.close();
	   
	 File file = (File) files.get(position);
	 // Converts bytes to megabytes; for example, 5,242,880 bytes shows "5.00mb". String.format
	 // uses the default locale, so the decimal separator can be a comma.
	 float sizeWhole=file.length()/1024.0f/1024.0f;
	 n=String.format("%.2f", sizeWhole);
	 holder.sizeView.setText(n + "mb");

	 n = (String) fileNames.get(position);
	 int resumePos=0;
	    
	 // A name with no entry has no recorded position and gets the disabled "Not yet watched" state
	 // below.
	 if(watchedPositions.get(n)!=null) {

		 holder.resumeButton.setEnabled(true);
		 holder.resumeButton.setAlpha(1);
		 resumePos = (Integer) watchedPositions.get(n);
		 holder.resumePosition=resumePos;
	 
		 // The value 123456789 is treated as the watched marker: the button is disabled and
		 // labelled "Watched" instead of showing a time.
		 if(resumePos == 123456789){
			 holder.resumeButton.setEnabled(false);
			 holder.resumeButton.setAlpha(0.5f);
			 holder.resumeButton.setText("Watched");    	  
		 }
		 else 
			 holder.resumeButton.setText("Resume\n" + VideoClipper.formatTime(holder.resumePosition));
		    		    
		 // The listener is attached even for the marker value, but a disabled button delivers no
		 // clicks.
		 holder.resumeButton.setOnClickListener(new VideoResumeClickListener(this, position, resumePos));    		    	    
	 }    	 
	 else{
		// A recycled view may still carry an older resume listener, and disabling the button keeps
		// it from firing.
		holder.resumeButton.setEnabled(false);
		holder.resumeButton.setText("Not yet\nwatched");
		holder.resumeButton.setAlpha(0.5f); 	 
	 }
	 
	 
	 // From the gallery, the highlighted row gets the gallery background once. Clearing
	 // fromGallery makes later draws of that row, and of a recycled row, use list_item_states.
	 if(fromGallery){
		 
		if(position==highlightPosition){
			fromGallery=false;						
			convertView.setBackgroundResource(R.drawable.from_gallery_list_item_states);		
		}    	 
	 }
	 else{
	    	 convertView.setBackgroundResource(R.drawable.list_item_states);			
	 }
	 
	// The slide animation restarts on every bind, including recycled rows scrolling in and redraws
	// after notifyDataSetChanged.
	Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_right_to_left);
	convertView.startAnimation(animation);

	 return convertView;
 }

 /**
  * Returns the live array, which clearSelection later swaps for a new one.
  */
 public SparseBooleanArray getCheckedItems(){
 	return checkedItems;
 }

 @Override
 public void remove(Object object) {

 	// Replaces ArrayAdapter's removal so the file is deleted too; the object must be one of the
 	// names in fileNames.
 	deleteVideo((String)object);

 }

}
