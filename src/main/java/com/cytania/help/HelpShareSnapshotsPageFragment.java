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
 * Help fragment to explain "share snapshots page" screen.
 *
 */
public class HelpShareSnapshotsPageFragment extends Fragment {
	/** Parent activity */
	private Activity activity;
	
	// Views
	/** User double-taps this image to open the next help screen. */
	ImageView thumbnailImage;
	
	// Gestures
	/** Detects double-tap on the image */
	GestureDetector gestureDetector;
	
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
        View fragmentView = inflater.inflate(R.layout.help_about_share_snapshots_page, container, false);
        
        // creates gesture detector
        gestureDetector = new GestureDetector(
        		getActivity(), 
        		new HelpShareSnapshotsPageGestureListener(this)
        	);
    	// on click handler is required to support accessibility 
    	fragmentView.setOnClickListener(new HelpShareSnapshotsPageClickListener(this));

        
    	// touch is used to check for double-tap on the image
        thumbnailImage = (ImageView) fragmentView.findViewById(R.id.about_share_snapshots_IV);
        // The drawable id is stored boxed as an Integer. The gesture listener casts the tag back,
        // so it must stay an Integer.
        thumbnailImage.setTag(R.drawable.share_snapshots_page_compressed);
        // The detector is created above, before this listener can deliver any touch.
        thumbnailImage.setOnTouchListener(new HelpShareSnapshotsPageTouchListener(this));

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
