/*
 * Help page for the list of bookmarks. Its view holds two text links, and each link's listener
 * calls back into this fragment to push a more detailed help fragment. Both open methods add that
 * fragment over the activity's content area through the platform fragment manager and record the
 * transaction on the back stack. Because add is used rather than replace, this page stays
 * underneath, and Back removes the new page with the pop animations.
 */
package com.cytania;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytania.help.BookmarkContextMenuHelpFragment;
import com.cytania.help.HelpListOfBookmarksFragment;

public class HelpBookmarksFragment extends Fragment {
	
	
	/**
	 * Must run while the fragment is attached, since getActivity returns null once it is detached.
	 */
	final void openBookmarksHelpPage() {
		Activity activity = getActivity();
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		// Animations set here apply only to operations added after this call, so this step must
		// come before add.
		fragmentTransaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, 
    			R.anim.help_fragment_pop_exit);
		fragmentTransaction.add(android.R.id.content, new HelpListOfBookmarksFragment());
		// A null name still records the transaction, so a single Back press undoes it.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();	
	}
	
	final void openBookmarkMenuHelpPage() {
		Activity activity = getActivity();
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, 
    			R.anim.help_fragment_pop_exit);
		fragmentTransaction.add(android.R.id.content, new BookmarkContextMenuHelpFragment());
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.help_fragment_3_list_of_bookmarks, 
				container, false);	
		
		// If the layout lacks this id, findViewById returns null and setOnClickListener then
		// throws.
		TextView aboutPageTV = (TextView) view.findViewById
				(R.id.help_fragment3_about_list_of_bookmarks_pageTV);
		// Get an instance of onClickListener
		ListOfBookmarksHelpClickListener helpBookmarkChangeListener = new 
		ListOfBookmarksHelpClickListener(this);
		aboutPageTV.setOnClickListener(helpBookmarkChangeListener);
		
		TextView bookmarkContextMenuTV = (TextView) view.findViewById
				(R.id.help_fragment3_bookmark_context_menu);
		BookmarkMenuHelpClickListener helpBookmarkMenuClickListener = new 
		BookmarkMenuHelpClickListener(this);
		bookmarkContextMenuTV.setOnClickListener(helpBookmarkMenuClickListener);
		
		return view;
	}
}
