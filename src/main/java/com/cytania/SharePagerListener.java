/*
 * Page-change listener for the share activity's pager. It holds the activity but does nothing when
 * a page is selected.
 */
package com.cytania;

/**
 * Fragments Listener.
 */
class SharePagerListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
	final ActivityShareFragments shareActivity;

	SharePagerListener(ActivityShareFragments shareActivity) {
		super();
		this.shareActivity = shareActivity;
	}

	@Override
	public void onPageSelected(int position) {
	}
}
