package com.cytania;

import android.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.cytania.help.HelpPlaybackFragment;

/**
 * Image viewer help page. A double tap on its image opens the playback help page.
 */
public class HelpImageViewerFragment extends Fragment {
	
	GestureDetector imageViewerDetector;
	ImageView imageViewerImage;
	
	/**
	 * Stores the given value in the application and opens the playback help page
	 */
	final void openHelpImage(Integer imageResId) {
		// opens the other fragment
		FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);

		HelpPlaybackFragment helpPlaybackFragment = new HelpPlaybackFragment();
		Application appContext = (Application) ActivityHelpFragments.context.getApplicationContext();
		// Set before commit, which runs later, so the playback page finds it. A null id throws
		// on unboxing.
		appContext.setHelpImageId(imageResId.intValue());
		transaction.add(android.R.id.content, helpPlaybackFragment);

		transaction.addToBackStack(null);
		transaction.commit();
	}

	@Override
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		View imageViewerView = inflater.inflate(R.layout.help_fragment_6_image_viewer, container, false);

		// Created before the touch listener that reads it is registered.
		imageViewerDetector = new GestureDetector(getActivity(), new ImageViewerGestureListener(this));

		// get references to views in this layout.
		imageViewerImage = (ImageView)imageViewerView.findViewById(R.id.image_viewer_IV);
		// Integer drawable ID, read back by the double-tap listener as the image id.
		imageViewerImage.setTag(R.drawable.image_viewer_compressed);
		imageViewerImage.setOnTouchListener(
				new ImageViewerTouchListener(this)
		);
		
		return imageViewerView;
	}
}
