/*
 * Supplies the two pages of the share screen, clips then snapshots, with their tab titles. getItem
 * builds each fragment from static fields of ActivityShareFragments and stores the new instance
 * back in a static field there. Other classes such as ShowSnapshotsTabRunnable reach the fragment
 * through that field.
 */
package com.cytania;

import android.support.v4.app.Fragment;

public class ShareFragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{
	public ShareFragmentPagerAdapter(android.support.v4.app.FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int position) {
		// Positions other than 0 and 1 return null.
		Fragment fragment = null;

		switch (position)
		{
			case 0:
				ActivityShareFragments.clipsFragment = new VideoClipsFragment(ActivityShareFragments.activityContext,
						ActivityShareFragments.creatingBookmarkClip);

				fragment = ActivityShareFragments.clipsFragment;
				break;
			case 1:

				ActivityShareFragments.snapshotsFragment = new SnapshotsFragment(ActivityShareFragments.imageFileCount,
						ActivityShareFragments.fromCamera);
				fragment = ActivityShareFragments.snapshotsFragment;
				break;
		}

		return fragment;
	}

	@Override
	public int getCount() {
		// Fixed page count; it must stay in step with the cases in getItem(int) and getPageTitle(int).
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title = "";

		switch (position)
		{
			case 0:
				title = "Share Clips";
				break;
			case 1:
				title = "Share Snapshots";
				break;
			// Out-of-range positions get a generic title rather than an empty one.
			default:
				title = "Share ...";
		}

		return title;
	}
}
