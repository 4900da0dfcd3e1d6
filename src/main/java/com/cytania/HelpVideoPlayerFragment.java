/*
 * Help page for the video player. onCreateView wires seven text links to seven small listeners,
 * and each listener holds this fragment and calls one open method. Every open method follows the
 * same steps: take the host activity's platform fragment manager, set the enter, exit and pop
 * animations, add a detailed help fragment over android.R.id.content, record the transaction on
 * the back stack and commit. Because add is used rather than replace, this page stays underneath,
 * and Back returns to it.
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

import com.cytania.help.BasicControlsHelpFragment;
import com.cytania.help.BookmarkCreationHelpFragment;
import com.cytania.help.HelpAddingSubtitleFragment;
import com.cytania.help.HelpCreatingClipsFragment;
import com.cytania.help.HelpTakingSnapshotFragment;
import com.cytania.help.HelpTrimmingBookmarkFragment;
import com.cytania.help.HelpVideoPlayerContextMenuFragment;

public class HelpVideoPlayerFragment extends Fragment {
	
	/**
	 * Shows the basic controls help. Like the other open methods, it must run while the fragment
	 * is attached, because getActivity is null once it is detached.
	 */
	final void openControlsPage() {
		Activity activity = getActivity();
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		// The first two animations play when the page enters and the one below leaves; the pop
		// pair plays when Back reverses it. They must be set before add to apply to it.
		fragmentTransaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, 
    			R.anim.help_fragment_pop_exit);
		fragmentTransaction.add(android.R.id.content, new BasicControlsHelpFragment());
		// A null name still records the transaction, so one press of Back undoes this whole
		// change.
		fragmentTransaction.addToBackStack(null);
		// commit schedules the change on the main thread rather than applying it at once, and it
		// throws if the activity has already saved its state.
		fragmentTransaction.commit();	
	}
	
	/**
	 * Shows the help for the player's context menu, using the same transaction steps as the
	 * controls page.
	 */
	final void openContextMenuPage() {
		Activity activity = getActivity();
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, 
    			R.anim.help_fragment_pop_exit);
		fragmentTransaction.add(android.R.id.content, new HelpVideoPlayerContextMenuFragment());
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();	
	}
	
	/**
	 * Shows the help on adding subtitles, with the same animations and back stack entry.
	 */
	final void openSubtitlePage() {
		Activity activity = getActivity();
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, 
    			R.anim.help_fragment_pop_exit);
		fragmentTransaction.add(android.R.id.content, new HelpAddingSubtitleFragment());
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();	
	}
	
	/**
	 * Shows the help on creating and playing bookmarks.
	 */
	final void openBookmarkingPage() {
		Activity activity = getActivity();
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, 
    			R.anim.help_fragment_pop_exit);
		fragmentTransaction.add(android.R.id.content, new BookmarkCreationHelpFragment());
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();	
	}
	
	/**
	 * Shows the help on creating clips.
	 */
	final void openClipsPage() {
		Activity activity = getActivity();
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, 
    			R.anim.help_fragment_pop_exit);
		fragmentTransaction.add(android.R.id.content, new HelpCreatingClipsFragment());
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();	
	}
	
	/**
	 * Shows the help on trimming a bookmark.
	 */
	final void openTrimPage() {
		Activity activity = getActivity();
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, 
    			R.anim.help_fragment_pop_exit);
		fragmentTransaction.add(android.R.id.content, new HelpTrimmingBookmarkFragment());
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();	
	}
	
	/**
	 * Shows the help on taking a snapshot.
	 */
	final void openSnapshotPage() {
		Activity activity = getActivity();
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, 
    			R.anim.help_fragment_pop_exit);
		fragmentTransaction.add(android.R.id.content, new HelpTakingSnapshotFragment());
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.help_fragment_4_video_player, 
				container, false);	
		
		// Each link below follows one pattern. An id missing from the layout would make
		// findViewById return null, and the setOnClickListener call after it would throw.
		TextView controlsPageTV = (TextView) view.findViewById
				(R.id.help_fragment4_basic_video_controlsTV);
		ControlsHelpClickListener controlsChangeListener = new 
		ControlsHelpClickListener(this);
		controlsPageTV.setOnClickListener(controlsChangeListener);
		
		TextView contextMenuPageTV = (TextView) view.findViewById
				(R.id.help_fragment4_video_player_context_menuTV);
		ContextMenuHelpClickListener menuChangeListener = new 
		ContextMenuHelpClickListener(this);
		contextMenuPageTV.setOnClickListener(menuChangeListener);
		
		TextView subtitlePageTV = (TextView) view.findViewById
				(R.id.help_fragment4_add_subtitleTV);
		SubtitleHelpClickListener subtitleChangeListener = new 
		SubtitleHelpClickListener(this);
		subtitlePageTV.setOnClickListener(subtitleChangeListener);
		
		TextView bookmarkingPageTV = (TextView) view.findViewById
				(R.id.help_fragment4_bookmarking_and_playing_bookmarksTV);
		BookmarkingHelpClickListener bookmarkingChangeListener = new 
		BookmarkingHelpClickListener(this);
		bookmarkingPageTV.setOnClickListener(bookmarkingChangeListener);
		
		TextView clipsPageTV = (TextView) view.findViewById
				(R.id.help_fragment4_3_ways_to_create_video_clips_from_bookmark_and_shareTV);
		ClipsHelpClickListener clipsChangeListener = new 
		ClipsHelpClickListener(this);
		clipsPageTV.setOnClickListener(clipsChangeListener);
		
		TextView trimPageTV = (TextView) view.findViewById
				(R.id.help_fragment4_trim_a_bookmark_and_shareTV);
		TrimHelpClickListener trimChangeListener = new 
		TrimHelpClickListener(this);
		trimPageTV.setOnClickListener(trimChangeListener);
		
		TextView snapshotPageTV = (TextView) view.findViewById
				(R.id.help_fragment4_take_a_snapshot_and_shareTV);
		SnapshotHelpClickListener snapshotChangeListener = new 
		SnapshotHelpClickListener(this);
		snapshotPageTV.setOnClickListener(snapshotChangeListener);
		
		return view;
	}
}
