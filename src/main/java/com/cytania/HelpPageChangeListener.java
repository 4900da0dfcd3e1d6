/*
 * Page-change listener for the help pager: it keeps a reference to its activity and takes no
 * action when a page is selected.
 */
package com.cytania;

import android.support.v4.view.ViewPager;

class HelpPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final ActivityHelpFragments fragments;

	HelpPageChangeListener(ActivityHelpFragments activity) {
		fragments = activity;
	}
	
	@Override
	public void onPageSelected(int i) {

	}
}
