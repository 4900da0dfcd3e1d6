/*
 * Shows the bookmarks saved for one video, along with its thumbnail and file name. It launches the
 * player either for the whole video or for one bookmark's time range. onCreate reads the video
 * file, folder and name from the intent, opens the VideoDatabase and sets up the action bar.
 * onStart then queries BookmarkRepository and binds the results to a new BookmarkAdapter, so the
 * list is read again each time the activity comes back into view, such as after returning from the
 * player. Row and button clicks go to listener classes that call back into the package-visible
 * methods here.
 */
package com.cytania;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytania.cache.BookmarkRepository;
import com.cytania.cache.ThumbnailLoader;
import com.cytania.cache.VideoDatabase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class ActivityListBookmarks extends Activity{

		
	private ListView bookmarksList;
	private BookmarkAdapter bookmarkAdapter;
	private VideoDatabase videoDatabase;
	private BookmarkRepository bookmarkRepository;
	/**
	 * Raw list returned by the repository; loadBookmarkList, reloadBookmarks and refreshAdapter
	 * all share it.
	 */
	ArrayList bookmarks;
	private FragmentManager fragmentManager;
	private String fileName;
	private String videoPath;
	private TextView fileNameView;	
	private ImageView thumbnailView;
	private Bitmap thumbnailBitmap = null;
	private	File videoFile;
	private String folderPath;

	
		
	/**
	 * Page 0 also gets the doNotCallUpdateList flag; any other page gets only startPageInt.
	 */
	void openShareFragments(int pageInteger){
		Intent openShareFragments = new Intent(this, ActivityShareFragments.class);
		if(pageInteger == 0){
			openShareFragments.putExtra("doNotCallUpdateList", true);
		}
		openShareFragments.putExtra("startPageInt", pageInteger);
		startActivity(openShareFragments);
	}

	
	/**
	 * Sends the bookmark's start, end and duration in milliseconds along with the video file and
	 * folder; bookmarkNum is passed through unchanged.
	 */
	final void openBookmarkPlayer(Bookmark chosenBookmark, int bookmarkNum){
			
		Intent bookmarkPlayerIntent = new Intent(this, ESVPlayerMediaController.class);
							
		bookmarkPlayerIntent.putExtra("isItBookmarkVideo", true);			
		bookmarkPlayerIntent.putExtra("fileFullPath", videoFile);
		bookmarkPlayerIntent.putExtra("path", folderPath);
		bookmarkPlayerIntent.putExtra("from", chosenBookmark.getStartMillis());
		bookmarkPlayerIntent.putExtra("to", chosenBookmark.getEndMillis());
		bookmarkPlayerIntent.putExtra("duration", chosenBookmark.getDurationMillis());
		bookmarkPlayerIntent.putExtra("bookmarkNum", bookmarkNum);
		startActivity(bookmarkPlayerIntent);
	}
	
	private boolean isNetworkConnected(){
		
		ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		boolean isNetworkConnected = false;
		if(networkInfo != null && networkInfo.isConnected()){
			isNetworkConnected = true;
		}
		return isNetworkConnected;
	}
	private void setupActionBar(){

		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater infl = LayoutInflater.from(this);
		View actionbarView = infl.inflate(R.layout.custom_actionbar, null);
		Button helpButton = (Button)actionbarView.findViewById(R.id.action_help_button);
		ImageButton shareButton = (ImageButton)actionbarView.findViewById(R.id.action_shareIB);				
		helpButton.setOnClickListener(new BookmarksHelpClickListener(this));
		// The action bar's share button opens the share screen's first page.
		shareButton.setOnClickListener(new BookmarksShareClickListener(this));
		ImageView actionButton = (ImageView) actionbarView.findViewById(R.id.video_searchIV);
		actionButton.setOnClickListener(new BookmarksSearchClickListener(this));
		actionBar.setCustomView(actionbarView);
		actionBar.setDisplayShowCustomEnabled(true);
		
	}
	
	/**
	 * This needs videoDatabase opened and bookmarkRepository created, which onCreate does before
	 * onStart calls this method.
	 */
	private void loadBookmarkList(){
		
		
		bookmarks = bookmarkRepository.getBookmarks(videoPath, fileName, videoDatabase);
		// The empty-list notice is hidden while there are rows and shown again when a reload
		// returns none.
		if(bookmarks.size() > 0){
			
			TextView noBookmarksTV = (TextView)findViewById(R.id.no_bookmarksTV);
			noBookmarksTV.setVisibility(View.GONE);
		}
		else
			findViewById(R.id.no_bookmarksTV).setVisibility(View.VISIBLE);
		// A fresh adapter is built on each load instead of updating the old one.
		bookmarkAdapter = new BookmarkAdapter(this, R.layout.custom_bookmark_list_item, bookmarks, videoPath, fragmentManager, videoDatabase);
		
		bookmarksList.setAdapter(bookmarkAdapter);
		bookmarksList.setOnItemClickListener(new BookmarkItemClickListener(this));
		bookmarksList.setOnItemLongClickListener(new BookmarkItemLongClickListener(this));
					
	}
	
	/**
	 * Uses the same file and folder extras as the bookmark player but with no isItBookmarkVideo
	 * flag or time range.
	 */
	final void openVideoPlayer() {
		
		Intent videoIntent = new Intent(this, ESVPlayerMediaController.class);
		videoIntent.putExtra("fileFullPath", videoFile);
		videoIntent.putExtra("path", folderPath);
		
		startActivity(videoIntent);		
			
	}
	
	/**
	 * Rebinds the list currently held in bookmarks without querying the database again.
	 */
	void refreshAdapter() {
		
		bookmarkAdapter = new BookmarkAdapter(this, R.layout.custom_bookmark_list_item, bookmarks, videoPath, fragmentManager, videoDatabase);
		bookmarksList.setAdapter(bookmarkAdapter);
		
	}

	public void openHelp (String from){
		
		Intent singleHelp = new Intent(this, ActivityHelpFragments.class);
		singleHelp.putExtra("from", from);		
		this.startActivity(singleHelp);
	}
	
	/**
	 * Re-queries and rebinds like loadBookmarkList, but leaves the empty-list notice and the click
	 * listeners as they were.
	 */
	void reloadBookmarks () {
		bookmarks = bookmarkRepository.getBookmarks(videoPath, fileName, videoDatabase);		
		bookmarkAdapter = new BookmarkAdapter(this, R.layout.custom_bookmark_list_item, bookmarks, videoPath, fragmentManager, videoDatabase);		
		bookmarksList.setAdapter(bookmarkAdapter);
	}
	
	@Override
	protected void onCreate (Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_list_bookmarks);
		
		// Show the ad notice only when offline, then request the AdMob banner
		
		TextView adRequestTV = (TextView)findViewById(R.id.ad_request_list_bookmarks);			
		if (isNetworkConnected()) {
		
			adRequestTV.setVisibility(View.GONE);
		} else {
			adRequestTV.setVisibility(View.VISIBLE);
		}		
		AdView adView = (AdView)this.findViewById(R.id.adView_list_bookmarks);		
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice("B367F3E366B0C67F0476B93977F91696").build();
	    adView.loadAd(adRequest);	
		
		bookmarksList = (ListView) findViewById(R.id.bookmarks_listView);				
	
		Bundle extras = getIntent().getExtras();
		
		// The file arrives as an object extra, and its string form is the videoPath handed to the
		// repository and to every adapter.
		videoFile = (File)extras.get("fileFullPath");
		videoPath = videoFile.toString();		
		folderPath = extras.getString("path");
		fileName = extras.getString("fileNameStr");		
		
		thumbnailView = (ImageView) findViewById(R.id.bookmarks_video_thumbnail);
		
		// A thumbnail already passed as bytes is decoded directly. Otherwise ThumbnailLoader is
		// given the video file-type placeholder and asked to load the thumbnail into the view.
		if(getIntent().hasExtra("byteArray")) {

			Bitmap thumbnail = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("byteArray"), 0, getIntent().getByteArrayExtra("byteArray").length);
			thumbnailView.setImageBitmap(thumbnail);

		}else{
			
			ThumbnailLoader thumbnailLoader = new ThumbnailLoader(this);
			thumbnailLoader.setLoadingImage(R.drawable.filetype_video);
			thumbnailLoader.loadImage(videoFile, thumbnailView);
		}
					
		thumbnailView.setOnClickListener(new BookmarksPlayVideoClickListener(this));
				
		fileNameView = (TextView)findViewById(R.id.bookmarks_video_file_name);
		fileNameView.setText(fileName);	
		
			
		// Opened here and read by every later load; closed in onDestroy.
		videoDatabase = new VideoDatabase(this);
		videoDatabase.open();	
			
		bookmarkRepository = new BookmarkRepository();
		// This framework fragment manager is handed to every adapter built later.
		fragmentManager = getFragmentManager();
		setupActionBar();
		
	}
	
	@Override
	protected void onDestroy(){
		
		super.onDestroy();
		// Closes the database opened in onCreate, which every load since then has used.
		videoDatabase.close();
	}
	
	@Override
	protected void onRestart(){
		
		// Nothing is reloaded here; after a restart the list is refreshed by onStart.
		super.onRestart();
		
		
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		
		super.onRestoreInstanceState(savedInstanceState);
		
	}
	
	@Override
	protected void onResume(){
		
		super.onResume();
		
		
	}
	
	@Override
	protected void onStart(){
		
		super.onStart();
		
		loadBookmarkList();
		
	}	
}
