package com.cytania;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.cytania.help.HelpCreatingClipsFragment;
import com.cytania.help.HelpPlaybackFragment;

/**
 * Bookmark help page. Double-tapping any of its three images opens the playback help page, using
 * that image's tag as the image id.
 */
public class HelpBookmarkFragment extends Fragment {
	
	GestureDetector startBookmarkDetector;
	GestureDetector endBookmarkDetector;
	GestureDetector creatingClipDetector;
	
	ImageView startBookmarkImage;
	ImageView endBookmarkImage;
	ImageView creatingClipImage;
	
	/**
	 * Shows the help page on creating clips from a bookmark
	 */
	final void showHelpPage() {
		//show help page
		FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
		// Animations must be set before add so they apply to it; the pop animations play when Back
		// removes the page.
		transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
		// Added over android.R.id.content rather than replacing, so the current page stays
		// underneath.
		transaction.add(android.R.id.content, new HelpCreatingClipsFragment());
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	/**
	 * Stores the given value in the application and opens the playback help page
	 */
	final void openHelpImage(Integer imageResId) {
		FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
		
		HelpPlaybackFragment helpPlaybackFragment = new HelpPlaybackFragment();
		Application appContext = (Application) ActivityHelpFragments.context.getApplicationContext();
		// Stored before commit, which runs later, so the value is in place when the playback page
		// starts. A null id throws on unboxing.
		appContext.setHelpImageId(imageResId.intValue());
		transaction.add(android.R.id.content, helpPlaybackFragment);

		transaction.addToBackStack(null);
		transaction.commit();
	}

	private Button shareButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View aboutView = inflater.inflate(R.layout.help_about_creating_bookmark_and_playing, container, false);

		// Detectors are built before the touch listeners that read them are set.
		startBookmarkDetector = new GestureDetector(getActivity(), new StartBookmarkGestureListener(this));
		endBookmarkDetector = new GestureDetector(getActivity(), new EndBookmarkGestureListener(this));
		creatingClipDetector = new GestureDetector(getActivity(), new CreateClipGestureListener(this));

		// Setting a click listener makes the root view clickable, so it consumes touches on empty
		// areas.
		aboutView.setOnClickListener(new BookmarkFragmentClickListener(this));

		// get references to views in this layout.
		startBookmarkImage = (ImageView)aboutView.findViewById(R.id.starting_a_bookmarkIV);
		// The tag holds the drawable ID as an Integer; the double-tap listener casts it back and
		// passes it to openHelpImage.
		startBookmarkImage.setTag(R.drawable.starting_a_bookmark_compressed);
		startBookmarkImage.setOnTouchListener(
				new StartBookmarkTouchListener(this)
		);

		endBookmarkImage = (ImageView)aboutView.findViewById(R.id.ending_a_bookmarkIV);
		endBookmarkImage.setTag(R.drawable.ending_a_bookmark_compressed);
		endBookmarkImage.setOnTouchListener(
				new EndBookmarkTouchListener(this)
		);

		creatingClipImage = (ImageView)aboutView.findViewById(R.id.creating_a_bookmark_clipIV);
		creatingClipImage.setTag(R.drawable.creating_a_bookmark_clip_compressed);
		creatingClipImage.setOnTouchListener(
				new CreateClipTouchListener(this)
		);

		shareButton = (Button) aboutView.findViewById(R.id.show_3_ways_to_create_video_clips_from_bookmark_and_shareBtn);
		shareButton.setOnClickListener(new ShareButtonListener(this));

		return aboutView;
	}
}
