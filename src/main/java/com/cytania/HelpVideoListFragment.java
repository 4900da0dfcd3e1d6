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

import com.cytania.help.HelpListOfVideosFragment;

public class HelpVideoListFragment extends Fragment {

	/**
	 * Uses the platform FragmentManager of the activity, so the added page must be an
	 * android.app.Fragment. The activity must be attached when this runs.
	 */
	final void showNextHelpPage() {
		//here we get a reference to the activity associated with this fragment.
        Activity activity = getActivity();
        //Using that activity reference, we can now get a Fragment Manager
        FragmentManager fragmentManager=activity.getFragmentManager();
        //Get a reference to the FragmentTransaction class:
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        // setCustomAnimations only affects operations added after it, so it must stay before add.
        // The pop animations play when Back removes the page.
        fragmentTransaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, 
    			R.anim.help_fragment_pop_exit);
                
        //To begin the switch out of the fragment, we use FragmentTransaction's add()
        //method to tell the host activity where to go next
        //and provide the destination HelpListOfVideosFragment
        fragmentTransaction.add(android.R.id.content, new HelpListOfVideosFragment());
        //Now send this entire transaction package off to the host activity to perform a fragment switch:
        fragmentTransaction.addToBackStack(null);
        // Commit is scheduled rather than run at once, and it throws if the activity state has
        // already been saved.
        fragmentTransaction.commit();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.help_fragment_2_list_of_videos, 
				container, false);	
		
		TextView aboutPageTV = (TextView) view.findViewById
				(R.id.help_fragment2_about_this_page_list_of_videosTV);
		HelpVideoListClickListener helpVideoListClickListener = new 
				HelpVideoListClickListener(this);
		aboutPageTV.setOnClickListener(helpVideoListClickListener);
		
		return view;
	}
		
}
