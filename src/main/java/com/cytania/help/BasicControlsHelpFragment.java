/*
 * Shows a help page with three pictures of the video player's controls, and opens a larger help
 * page for whichever picture is double-tapped. onCreateView builds one GestureDetector per picture
 * and tags each ImageView with its drawable id. Each picture's touch listener feeds its own
 * detector, whose gesture listener reads that tag on a double tap and passes it to openHelpImage.
 * openHelpImage stores the id on the Application and adds a HelpPlaybackFragment over the activity
 * content with a back-stack entry.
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
import android.widget.ImageView;

import com.cytania.Application;
import com.cytania.R;

public class BasicControlsHelpFragment extends Fragment {

	/**
	 * Set in onAttach, before any view exists, and used by openHelpImage to reach the Application
	 * that holds the chosen image id.
	 */
	private Activity activity;

	/**
	 * Each picture pairs with one detector: the touch listeners feed the detector and the gesture
	 * listeners read the picture's tag.
	 */
	ImageView noControlsView;
	GestureDetector noControlsDetector;

	ImageView singleTapView;
	GestureDetector singleTapDetector;

	ImageView controlsView;
	GestureDetector controlsDetector;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance survives configuration changes, but onCreateView still runs again and
		// rebuilds every view and detector.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.help_about_basic_video_controls, container, false);
		noControlsDetector = new GestureDetector(getActivity(), new NoControlsGestureListener(this));
		singleTapDetector = new GestureDetector(getActivity(), new SingleTapGestureListener(this));
		controlsDetector = new GestureDetector(getActivity(), new ControlsGestureListener(this));
		view.setOnClickListener(new BasicControlsClickListener(this));

		noControlsView = (ImageView) view.findViewById(R.id.video_player_no_controlsIV);
		// The int is boxed to an Integer, so the double-tap handler's cast back to Integer
		// succeeds.
		noControlsView.setTag(R.drawable.video_player_no_controls_compressed);
		noControlsView.setOnTouchListener(new NoControlsTouchListener(this));

		singleTapView = (ImageView) view.findViewById(R.id.basic_video_player_controls_IV);
		singleTapView.setTag(R.drawable.video_player_single_tap_compressed);
		singleTapView.setOnTouchListener(new SingleTapTouchListener(this));

		controlsView = (ImageView) view.findViewById(R.id.video_player_controls_IV);
		controlsView.setTag(R.drawable.video_player_controls_compressed);
		controlsView.setOnTouchListener(new ControlsTouchListener(this));

		return view;
	}

	final void openHelpImage(Integer imageResId) {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter,
				R.anim.help_fragment_pop_exit);
		HelpPlaybackFragment fragment = new HelpPlaybackFragment();
		((Application) activity.getApplicationContext()).setHelpImageId(imageResId);
		// The page is added rather than replaced, so this help page stays beneath it and back
		// returns here.
		transaction.add(android.R.id.content, fragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}
}
