package com.cytania.help;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytania.Application;
import com.cytania.R;

/** 
 * Help fragment to explain "trimming a bookmark" screen.
 *
 */
public class HelpTrimmingBookmarkFragment extends Fragment {
	/** Parent activity */
	private Activity activity;
	
	// Views
	/** Image of selecting a bookmark for editing. */
	ImageView bookmarkImage;
	/** Image of the bookmark trimmer. */
	ImageView trimmerImage;
	
	// Gestures
	/** Detects double-tap on the bookmark image */
	GestureDetector bookmarkDetector;
	/** Detects double-tap on the trimmer image */
	GestureDetector trimmerDetector;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept so that openHelpImage can reach the application object through it.
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// keeps the fragment instance across configuration changes
		setRetainInstance(true);
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View fragmentView = inflater.inflate(R.layout.help_about_trimming_a_bookmark, container, false);
        
        // creates gesture detectors
        bookmarkDetector = new GestureDetector(
        		getActivity(), 
        		new BookmarkImageGestureListener(this)
        	);
        // Each image gets its own detector, so taps on one image never count toward a double-tap
        // on the other.
        trimmerDetector = new GestureDetector(
        		getActivity(),
        		new ImageDoubleTapListener(this)
        	);

    	// on click handler is required to support accessibility 
    	fragmentView.setOnClickListener(new HelpTrimmingBookmarkClickListener(this));

        
    	// touch is used to check for double-tap on the bookmark image
        bookmarkImage = (ImageView) fragmentView.findViewById(R.id.selecting_a_bookmark_for_editing_IV);
        // The drawable id is stored boxed as an Integer. The gesture listener casts the tag back,
        // so it must stay an Integer.
        bookmarkImage.setTag(R.drawable.selecting_a_bookmark_for_editing_compressed);
        // Bookmark touches go to bookmarkDetector, and both detectors already exist before any
        // touch can arrive.
        bookmarkImage.setOnTouchListener(new BookmarkImageTouchListener(this));
        
    	// touch is used to check for double-tap on the trimmer image
        trimmerImage = (ImageView) fragmentView.findViewById(R.id.bookmark_trimmer_IV);
        // The trimmer image carries its own drawable id, distinct from the bookmark image's tag.
        trimmerImage.setTag(R.drawable.bookmark_trimmer_compressed);
        trimmerImage.setOnTouchListener(new TrimmerImageTouchListener(this));

        return fragmentView;
    }
	
	/** 
	 * Opens the next help screen for the given image. 
	 * @param imageResId Drawable resource id stored in the image's tag.
	 */
	final void openHelpImage(Integer imageResId) {
		// starts new fragment
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		// slide animation
		fragmentTransaction.setCustomAnimations(
				R.anim.help_fragment_enter, R.anim.help_fragment_exit,
				R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
		HelpPlaybackFragment helpPlaybackFragment = new HelpPlaybackFragment();

		// Unboxing means a null id throws NullPointerException here, before anything is stored or
		// committed.
		int imageId = imageResId;
		// stores the image id in the application
		((Application) activity.getApplicationContext()).setHelpImageId(imageId);

		// The id is stored before commit, and commit only schedules the transaction, so the value
		// is in place when it runs.
		fragmentTransaction.add(android.R.id.content, helpPlaybackFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}
}
