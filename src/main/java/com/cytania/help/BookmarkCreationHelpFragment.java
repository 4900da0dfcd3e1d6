/*
 * Shows a help page on making and playing bookmarks, with three pictures and a button.
 * onCreateView pairs each picture with its own GestureDetector and tags it with a drawable id. A
 * double tap on a picture reaches openHelpImage through that picture's touch and gesture
 * listeners, and the tagged id is passed on. The button leads to showCreatingClipsHelp instead.
 * Both methods add a new page over the activity content with the same animations and a back-stack
 * entry.
 */
package com.cytania.help;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.cytania.Application;
import com.cytania.R;

public class BookmarkCreationHelpFragment extends Fragment {

	/**
	 * Set in onAttach and used by openHelpImage to reach the Application object.
	 */
	private Activity activity;

	ImageView startBookmarkView;
	ImageView endBookmarkView;
	ImageView clipView;

	/**
	 * Each detector belongs to the picture above in the same order, and the touch listeners read
	 * these fields on every touch event.
	 */
	GestureDetector startDetector;
	GestureDetector endDetector;
	GestureDetector clipDetector;

	private Button shareButton;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the instance across configuration changes, while onCreateView still rebuilds every
		// view and detector.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.help_about_creating_bookmark_and_playing, container, false);
		startDetector = new GestureDetector(getActivity(), new StartBookmarkGestureListener(this));
		endDetector = new GestureDetector(getActivity(), new EndBookmarkGestureListener(this));
		clipDetector = new GestureDetector(getActivity(), new BookmarkClipGestureListener(this));
		view.setOnClickListener(new BookmarkCreationClickListener(this));

		startBookmarkView = (ImageView) view.findViewById(R.id.starting_a_bookmarkIV);
		// Each tag is the drawable id that the double-tap passes to openHelpImage as an Integer.
		startBookmarkView.setTag(R.drawable.starting_a_bookmark_compressed);
		startBookmarkView.setOnTouchListener(new StartBookmarkTouchListener(this));

		endBookmarkView = (ImageView) view.findViewById(R.id.ending_a_bookmarkIV);
		endBookmarkView.setTag(R.drawable.ending_a_bookmark_compressed);
		endBookmarkView.setOnTouchListener(new EndBookmarkTouchListener(this));

		clipView = (ImageView) view.findViewById(R.id.creating_a_bookmark_clipIV);
		clipView.setTag(R.drawable.creating_a_bookmark_clip_compressed);
		clipView.setOnTouchListener(new BookmarkClipTouchListener(this));

		// The button has no tag and no detector; a plain click opens the clips help page.
		shareButton = (Button) view.findViewById(R.id.show_3_ways_to_create_video_clips_from_bookmark_and_shareBtn);
		shareButton.setOnClickListener(new ShowClipWaysClickListener(this));

		return view;
	}

	/**
	 * Adds a HelpCreatingClipsFragment over the activity content and sets no image id on the
	 * Application, unlike openHelpImage. The back-stack entry lets back return to this page.
	 */
	final void showCreatingClipsHelp() {
		FragmentManager fragmentManager = getActivity().getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
		transaction.add(android.R.id.content, new HelpCreatingClipsFragment());
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * The image id is stored on the application before commit; the page is added, not replaced, so
	 * back returns here.
	 */
	final void openHelpImage(Integer imageResId) {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter,
				R.anim.help_fragment_pop_exit);
		HelpPlaybackFragment fragment = new HelpPlaybackFragment();
		((Application) activity.getApplicationContext()).setHelpImageId(imageResId);
		transaction.add(android.R.id.content, fragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}
}
