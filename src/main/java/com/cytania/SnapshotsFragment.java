package com.cytania;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytania.cache.VideoClipper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

/**
 * Snapshot list tab. While waitingForSnapshot is set, it polls the folder until the new snapshot
 * appears and animates five progress icons meanwhile.
 */
public class SnapshotsFragment extends Fragment {

	File folder;
	private ListView listView;
	private ArrayAdapter adapter;
	private TextView folderText;
	/**
	 * SnapshotAdapter counts the list it was built with, so each load refills this same list.
	 */
	ArrayList snapshotFiles = new ArrayList();
	/**
	 * Static, so a value set by the two-argument constructor is seen by default-constructed
	 * instances and by SnapshotAdapter.
	 */
	static boolean waitingForSnapshot = false;
	LayoutInflater inflater;
	/**
	 * Each instance gets its own Timer, because once cancelled a Timer can't schedule again.
	 */
	Timer timer;
	/**
	 * The snapshot count before the new one. The wait ends at targetCount + 1 files, so 4 existing
	 * snapshots end it at 5.
	 */
	private static int targetCount;
	private View progressLayout;
	ImageView progressIcon1;
	ImageView progressIcon2;
	ImageView progressIcon3;
	ImageView progressIcon4;
	ImageView progressIcon5;
	int[] progressFrames = { R.drawable.progressbar_indeterminate1,
			R.drawable.progressbar_indeterminate2,
			R.drawable.progressbar_indeterminate3 };
	Runnable animationTask;
	/**
	 * Created with the fragment, so posted tasks run on the constructing thread's looper, letting
	 * timer tasks reach the views.
	 */
	final Handler handler = new Handler();

	/** Class constructor */
	public SnapshotsFragment() {
		animationTask = new ProgressIconAnimator(this);
		timer = new Timer();
	}

	/** Class constructor */
	public SnapshotsFragment(int number, boolean waiting) {
		// total amount of snapshots currently
		SnapshotsFragment.targetCount = number;
		SnapshotsFragment.waitingForSnapshot = waiting;
		animationTask = new ProgressIconAnimator(this);
		timer = new Timer();
	}

	/** Lets the list listeners open a snapshot */
	static void callOpenSnapshot(SnapshotsFragment fragment, String path) {
		fragment.openSnapshot(path);
	}

	// Load the snapshots dir
	private void loadSnapshots(File f) {
		snapshotFiles.clear();

		// The folder must exist, because File.list returns null for a missing or unreadable
		// directory.
		String[] imageFiles = f.list(VideoClipper.getMediaFilter());

		// Add to snapshots list
		for (int i = 0; i < imageFiles.length; i++) {
			String filePath = f + "/" + imageFiles[i];
			File file = new File(filePath);
			snapshotFiles.add(file);
		}

		// Sort by date modified
		SnapshotDateComparator cp = new SnapshotDateComparator(this);
		Collections.sort(snapshotFiles, cp);

		// progressLayout must already be found, so onCreateView looks it up before calling this.
		// Only the first load starts the wait: reloadSnapshots posts the later checks itself.
		if (waitingForSnapshot && progressLayout.getVisibility() != View.VISIBLE) {
			if (snapshotFiles.size() != targetCount + 1) {
				// The new snapshot is not there yet:
				// show the progress view and start the animation
				progressLayout.setVisibility(View.VISIBLE);
				startProgressAnimation();
				Runnable targetRunnable = new ReloadSnapshotsOnStartRunnable(
						this);
				// Checks again after 250 ms.
				handler.postDelayed(targetRunnable, 250);
			} else {
				waitingForSnapshot = false;
			}

		}

	}

	// Shows a snapshot in the image viewer activity
	private void openSnapshot(String path) {
		Intent in = new Intent(getActivity(), ActivityImageViewer.class);

		in.putExtra("filePathStr", path);

		try {
			startActivity(in);
		} catch (ActivityNotFoundException e) {
			// If no activity handles the intent, the exception is caught and nothing opens.
			e.getMessage();
		}
	}

	// Yes/No dialog
	final void confirmDelete(String filePath, int position) {
		final File file = new File(filePath);
		// Yes/No dialog
		AlertDialog.Builder diag = new AlertDialog.Builder(
				ActivityShareFragments.activityContext);
		diag.setTitle("EasyShare Video Player");
		diag.setMessage("Are you sure you want to delete this snapshot?");
		diag.setCancelable(true);

		// If yes clicked
		diag.setPositiveButton("Yes", new DeleteSnapshotListener(this, file));

		// If no clicked
		diag.setNegativeButton("No", new DismissDialogListener(this));
		// Show dialog
		diag.create().show();
	}

	final void reloadSnapshots() {

		loadSnapshots(folder);
		// Show the folder path
		folderText.setText("Path:" + StoragePaths.SNAPSHOTS_DIR);

		// Refresh the list
		adapter.notifyDataSetChanged();

		// Any count other than targetCount + 1, higher or lower, keeps polling every 200 ms.
		if (snapshotFiles.size() != targetCount + 1) {
			// Still waiting for the snapshot
			// Add a delay and check again for updates
			Runnable targetRunnable = new ReloadSnapshotsOnResumeRunnable(this);
			handler.postDelayed(targetRunnable, 200);
		} else {
			// Finished
			waitingForSnapshot = false;
			// Stops ProgressRefreshTask, which ends the icon animation.
			timer.cancel();
			progressLayout.setVisibility(View.GONE);

			// Continue after 500ms
			handler.postDelayed(new ShowSnapshotsTabRunnable(this), 500);
		}
	}

	// Uses the ACTION_SEND intent to send the snapshot using other app
	final void shareSnapshot(String path) {

		Intent in = new Intent(android.content.Intent.ACTION_SEND);
		in.setType("image/*");
		in.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://"
				+ path));
		startActivity(Intent.createChooser(in, "Share snapshot using"));

	}

	private void startProgressAnimation() {

		ProgressRefreshTask progressTask = new ProgressRefreshTask(this);
		// The first frame comes after 1 s, then one every 100 ms.
		timer.schedule(progressTask, 1000, 100);

	}

	/** Inflates the layout */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The adapter inflates rows with this activity-based inflater, while the root view uses
		// the one passed in.
		this.inflater = LayoutInflater.from(getActivity());
		View rootView = inflater.inflate(R.layout.fragment_tab_snapshots,
				container, false);

		// Load indicators and text views
		folderText = (TextView) rootView.findViewById(R.id.snapshots_folderTV);
		progressLayout = rootView
				.findViewById(R.id.snapshots_progressLayout);
		progressLayout.setVisibility(View.GONE);
		progressIcon1 = (ImageView) rootView
				.findViewById(R.id.snapshots_progressIV1);
		progressIcon2 = (ImageView) rootView
				.findViewById(R.id.snapshots_progressIV2);
		progressIcon3 = (ImageView) rootView
				.findViewById(R.id.snapshots_progressIV3);
		progressIcon4 = (ImageView) rootView
				.findViewById(R.id.snapshots_progressIV4);
		progressIcon5 = (ImageView) rootView
				.findViewById(R.id.snapshots_progressIV5);

		// Setup list objects
		listView = (ListView) rootView.findViewById(R.id.listview_snapshots);

		// Load photo list from SD Card
		folder = new File(StoragePaths.SNAPSHOTS_DIR);

		// Loaded before the adapter is built so the adapter receives the list loadSnapshots just
		// filled.
		loadSnapshots(folder);

		folderText.setText("Path:" + StoragePaths.SNAPSHOTS_DIR);

		// setup the list adapter and assign
		adapter = new SnapshotAdapter(this, getActivity(),
				R.layout.custom_shapshot_list_item, snapshotFiles);

		listView.setAdapter(adapter);

		// Set list item click listener
		listView.setOnItemClickListener(new SnapshotItemClickListener(this));

		return rootView;
	}

	/** Ends the timer's thread with the fragment */
	@Override
	public void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}

}
