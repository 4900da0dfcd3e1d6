package com.cytania;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytania.cache.ThumbnailMaker;
import com.cytania.cache.VideoClipper;
import com.cytania.cache.VideoDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

/**
 * List tab for saved clips. While a clip is being written (isClipping), ClipProgressHandler polls
 * its size and shows a percentage in progressLayout.
 */
public class VideoClipsFragment extends Fragment {

	private File folder;
	private ListView listView;
	private TextView folderText;
	/**
	 * Holds File rows in date order, newest first. ClipAdapter and the click listeners index it by
	 * list position, so it must be the same list the adapter was built with.
	 */
	ArrayList clipFiles = new ArrayList();

	TextView expectedSizeText;
	ProgressBar progressBar;
	int expectedSize;
	LinearLayout progressLayout;
	TextView currentSizeText;
	/**
	 * Static, so a value set by the two-argument constructor is also seen by instances made with
	 * the no-argument one. ClipCleanupTask clears it when writing ends.
	 */
	static boolean isClipping = false;
	Timer timer = new Timer();
	String currentPath;
	/**
	 * ClipProgressHandler passes this to MediaPlayer.create, and ClipAdapter also sets it.
	 */
	static Context context;
	/**
	 * Created with the fragment, so its messages run on the looper of the thread that constructs
	 * it.
	 */
	Handler handler = new ClipProgressHandler(this);

	ArrayAdapter adapter;
	Cursor cursor;
	LayoutInflater inflater;
	private View view;
	VideoDatabase database;
	/**
	 * These codes must match the case values 1, 2 and 3 in ClipProgressHandler.
	 */
	private final int MSG_PROGRESS = 1;
	private final int MSG_FINISH = 2;
	private final int MSG_START = 3;

	/** Class constructor */
	public VideoClipsFragment() {
	}
	
	/** Class constructor */
	public VideoClipsFragment(Context con, boolean clip) {
		context = con;
		VideoClipsFragment.isClipping = clip;
	}

	/** Loads the thumbnail images */
	final Bitmap loadThumbnail(String fileName, String path, int position,
			ImageView image) {

		Bitmap bmp = null;
		// The file name must contain a dot, or lastIndexOf returns -1 and substring throws.
		// Example: "clip1.mp4" gives THUMBNAILS_DIR + "clip1.jpeg".
		String name = fileName.substring(0, fileName.lastIndexOf(".")); 
		String thumbPath = StoragePaths.THUMBNAILS_DIR + name + ".jpeg";
		File thumbFile = new File(thumbPath);
		if (thumbFile.exists()) {
			bmp = BitmapFactory.decodeFile(thumbPath);
		} else {
			// No thumbnail yet, so create one for this clip
			ThumbnailMaker.createThumbnail(ActivityShareFragments.activityContext, path, 0, name);	
		}
		// Null when the thumbnail had to be requested, so the row shows no image on this bind.
		return bmp;
	}

	/**
	 * Refreshes the clips list, unless the screen is gone. ClipCleanupTask may run after the user
	 * left, when the screen has already saved its state, so the change may be lost with it.
	 */
	final void refresh() {
		if (!isAdded())
			return;
		getActivity().getSupportFragmentManager().beginTransaction().detach(ActivityShareFragments.clipsFragment).attach(
				ActivityShareFragments.clipsFragment).commitAllowingStateLoss();
	}

	/** Loads the video clips list from the folder */
	private void loadClips(File f) {
		// The folder must exist, because File.list returns null for a missing or unreadable
		// directory.
		clipFiles = new ArrayList(0);

		// Create filter
		String[] videoFiles = f.list(VideoClipper.getFilenameFilter());

		// Add to movies list
		for (int i = 0; i < videoFiles.length; i++) {
			String filePath = f + "/" + videoFiles[i];
			File file = new File(filePath);
			clipFiles.add(file);
		}

		// Sort by date modified descending
		FileDateComparator cp = new FileDateComparator(this);
		Collections.sort(clipFiles, cp);
	}

	/**
	 * Starts the EasyShare video player and plays the selected clip with the
	 * video controller bar
	 */
	private void playClip(String path) {
		File fileToPlay = new File(path);

		Intent in = new Intent(ActivityShareFragments.activityContext,
				ESVPlayerMediaController.class);
		in.putExtra("fileFullPath", fileToPlay);
		// currentPath is the path of the row ClipAdapter bound last.
		in.putExtra("path", currentPath);

		startActivity(in);

	}

	/** Confirmation dialog for deleting a clip */
	final void confirmDelete(String filePath, int position) {
		final File file = new File(filePath);
		// Yes/No dialog
		AlertDialog.Builder diag = new AlertDialog.Builder(
				ActivityShareFragments.activityContext);
		diag.setTitle("EasyShare Video Player");
		diag.setMessage("Are you sure you want to delete this video clip?");
		// Cancelable, so the back key closes the dialog without deleting.
		diag.setCancelable(true);

		// If yes clicked
		diag.setPositiveButton("Yes", new DeleteClipConfirmListener(this, file,
				filePath, position));

		// If no clicked
		diag.setNegativeButton("No", new CancelDeleteListener(this));
		// Show dialog
		diag.create().show();
	}

	/** Lets the list listeners start playback of a clip */
	static void callPlayClip(VideoClipsFragment fragment, String path) {
		fragment.playClip(path);
	}
	
	/**
	 * Uses the ACTION_SEND intent to send the clip to other installed apps to
	 * share it
	 */
	final void shareClip(String path) {

		Intent in = new Intent(android.content.Intent.ACTION_SEND);
		in.setType("video/*");
		in.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://"
				+ path));
		startActivity(Intent.createChooser(in, "Share Video Clip using"));
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 *      android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Opened once per fragment instance and kept when the view is recreated.
		if (database == null) {
			database = new VideoDatabase(getActivity());
			database.open();
		}

		this.inflater = inflater;

		view = inflater.inflate(R.layout.fragment_tab_video_clips,
				container, false);

		folderText = (TextView) view.findViewById(R.id.bookmark_clips_folderTV);

		progressLayout = (LinearLayout) view
				.findViewById(R.id.bm_clip_progressbar_layout);

		// Hidden by default and shown only while a clip is being written.
		progressLayout.setVisibility(View.GONE);

		currentSizeText = (TextView) view
				.findViewById(R.id.bm_clip_current_sizeTV);
		progressBar = (ProgressBar) view.findViewById(R.id.bm_clip_progressBar);
		expectedSizeText = (TextView) view
				.findViewById(R.id.bm_clip_expected_sizeTV);

		// Polling restarts here because onStop removes every pending handler message.
		if (isClipping == true) {
			progressLayout.setVisibility(View.VISIBLE);
			handler.sendEmptyMessage(MSG_START);
		}

		// Setup list objects
		listView = (ListView) view.findViewById(R.id.listview_bookmark_clips);

		// Load clip list from SD Card
		folder = new File(StoragePaths.CLIPS_DIR);

		// Loaded before the adapter is built so the adapter receives the list loadClips just
		// created.
		loadClips(folder);

		folderText.setText("Path:" + StoragePaths.CLIPS_DIR);

		// setup the list adapter and assign
		adapter = new ClipAdapter(this, getActivity(),
				R.layout.custom_bookmark_clip_list_item, clipFiles);
		listView.setAdapter(adapter);

		// Set list item click listener
		listView.setOnItemClickListener(new ClipItemClickListener(this));
		return view;
	}

	/**
	 * Called onStart
	 * 
	 * @see android.support.v4.app.Fragment#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();

	}

	/**
	 * Called onStop
	 * 
	 * @see android.support.v4.app.Fragment#onStop()
	 */
	@Override
	public void onStop() {
		super.onStop();
		// Stops progress polling while stopped. onCreateView restarts it with MSG_START if
		// isClipping is still set.
		handler.removeMessages(MSG_START);
		handler.removeMessages(MSG_PROGRESS);
		handler.removeMessages(MSG_FINISH);

	}

	/** Ends the timer's thread with the fragment */
	@Override
	public void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}

}
