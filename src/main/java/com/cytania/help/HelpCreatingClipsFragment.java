/*
 * Shows a help screen with three buttons, each given its own click listener built with this
 * fragment. Each showOption method pushes a different help fragment over the activity's content
 * with slide animations and a back-stack entry, so Back returns here. The instance is retained
 * across configuration changes, but the buttons are looked up again each time onCreateView runs.
 */
package com.cytania.help;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cytania.R;

/** 
 * Fragment to show various options to create clips.
 *
 */
public class HelpCreatingClipsFragment extends Fragment {
	/** Parent activity */
	private Activity activity;
	
	// Views
	private Button option1Button;
	private Button option2Button;
	private Button option3Button;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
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
        // container itself.
        View fragmentView = inflater.inflate(R.layout.help_about_3_ways_of_creating_clips, container, false);
        
        option1Button = (Button) fragmentView.findViewById(R.id.creating_clip_option1BTN);
        // The listener holds this fragment and calls showOption1 on click, which is why the show
        // methods are package-private.
        option1Button.setOnClickListener(new HelpCreatingClipsOption1ClickListener(this));

        option2Button = (Button) fragmentView.findViewById(R.id.creating_clip_option2BTN);
        option2Button.setOnClickListener(new HelpCreatingClipsOption2ClickListener(this));

        option3Button = (Button) fragmentView.findViewById(R.id.creating_clip_option3BTN);
        option3Button.setOnClickListener(new HelpCreatingClipsOption3ClickListener(this));
		
        return fragmentView;
    }

	/** Show first option for creating clips. */
	final void showOption1() {
		// starts new fragment
		FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
		// slide animation
		fragmentTransaction.setCustomAnimations(
				R.anim.help_fragment_enter, R.anim.help_fragment_exit,
				R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
		BookmarkContextMenuHelpFragment helpBookmarkContextMenuFragment = new BookmarkContextMenuHelpFragment();
		// add, not replace: this screen stays in android.R.id.content underneath the new fragment,
		// and its view is covered rather than destroyed.
		fragmentTransaction.add(android.R.id.content, helpBookmarkContextMenuFragment);
		// Recording the transaction lets Back pop it, playing the pop animations and uncovering
		// this screen.
		fragmentTransaction.addToBackStack(null);
		// commit only schedules the transaction on the main thread, so the new fragment is not
		// attached yet when this method returns.
		fragmentTransaction.commit();
	}
	
	/** Show second option for creating clips */
	final void showOption2() {
		// starts new fragment
		FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
		// slide animation
		fragmentTransaction.setCustomAnimations(
				R.anim.help_fragment_enter, R.anim.help_fragment_exit,
				R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
		// Same sequence as showOption1; only the fragment class differs.
		BookmarkCreationHelpFragment bookmarkCreationHelpFragment = new BookmarkCreationHelpFragment();
		fragmentTransaction.add(android.R.id.content, bookmarkCreationHelpFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	/** Show third option for creating clips */
	final void showOption3() {
		// starts new fragment
		FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
		// slide animation
		fragmentTransaction.setCustomAnimations(
				R.anim.help_fragment_enter, R.anim.help_fragment_exit,
				R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
		// Same sequence again, with the trimming help fragment.
		HelpTrimmingBookmarkFragment helpTrimmingBookmarkFragment = new HelpTrimmingBookmarkFragment();
		fragmentTransaction.add(android.R.id.content, helpTrimmingBookmarkFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

}
