/*
 * Builds the share help page, which links two topic TextViews to deeper help pages. onCreateView
 * inflates the layout and gives each TextView a click listener that holds this fragment; the
 * listeners call showShareClipsHelp or showShareSnapshotsHelp. Each of those pushes its page over
 * android.R.id.content through the activity's framework fragment manager. It uses the shared help
 * animations and adds a back-stack entry so Back pops the page. getActivity() must be non-null, so
 * these methods only work while the fragment is attached.
 */
package com.cytania;

import android.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cytania.help.HelpShareClipsPageFragment;
import com.cytania.help.HelpShareSnapshotsPageFragment;

public class HelpShareFragment extends Fragment {

	final void showShareClipsHelp() {
		//show the share clips help page
		FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
		// The enter and exit animations play on this add; the two pop animations play when Back
		// reverses it.
		transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
		transaction.add(android.R.id.content, new HelpShareClipsPageFragment());
		transaction.addToBackStack(null);
		transaction.commit();
	}

	final void showShareSnapshotsHelp() {
		//show the share snapshots help page
		FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
		transaction.add(android.R.id.content, new HelpShareSnapshotsPageFragment());
		transaction.addToBackStack(null);
		transaction.commit();
	}

	@Override
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		View shareView = inflater.inflate(R.layout.help_fragment_5_share_fragments, container, false);

		TextView shareClipsTV = (TextView) shareView.findViewById(R.id.help_fragment5_about_share_clips_pageTV);
		shareClipsTV.setOnClickListener(new ShareClipsClickListener(this));
		
		TextView shareSnapshotsTV = (TextView) shareView.findViewById(R.id.help_fragment5_about_share_snapshots_pageTV);
		shareSnapshotsTV.setOnClickListener(new ShareSnapshotsClickListener(this));
		
		return shareView;
	}
}
