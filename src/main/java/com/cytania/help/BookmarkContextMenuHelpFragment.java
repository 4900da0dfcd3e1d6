/*
 * Shows a help page with one picture of the bookmark context menu, and opens a larger help page
 * for it on a double tap. The picture's touch listener feeds detector, whose gesture listener
 * reads the drawable id tagged on bookmarksView and passes it to openHelpImage. That method stores
 * the id on the Application and adds a HelpPlaybackFragment over the activity content, reachable
 * back through the back stack.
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

public class BookmarkContextMenuHelpFragment extends Fragment {

	/**
	 * Set in onAttach and used by openHelpImage to reach the Application object.
	 */
	private Activity activity;

	ImageView bookmarksView;
	GestureDetector detector;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the instance across configuration changes, while onCreateView still rebuilds the
		// view and detector each time.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.help_about_bookmark_context_menu, container, false);
		// Built before the touch listener is set, since that listener reads this field on every
		// touch event.
		detector = new GestureDetector(getActivity(), new BookmarkMenuGestureListener(this));
		view.setOnClickListener(new BookmarkMenuClickListener(this));
		bookmarksView = (ImageView) view.findViewById(R.id.list_of_bookmarks_IV);
		// Handed on to openHelpImage by the double-tap and cast to Integer there.
		bookmarksView.setTag(R.drawable.bookmark_context_menu_compressed);
		bookmarksView.setOnTouchListener(new BookmarkMenuTouchListener(this));

		return view;
	}

	final void openHelpImage(Integer imageResId) {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
		// The image id is set before commit, so it is stored before the playback fragment starts.
		HelpPlaybackFragment fragment = new HelpPlaybackFragment();
		((Application) activity.getApplicationContext()).setHelpImageId(imageResId);
		// Added rather than replaced, so this page stays beneath and back returns to it.
		transaction.add(android.R.id.content, fragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

}
