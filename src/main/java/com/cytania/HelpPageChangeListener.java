package com.cytania;

import android.support.v4.view.cj;

class HelpPageChangeListener extends cj {
	final ActivityHelpFragments fragments;

	HelpPageChangeListener(ActivityHelpFragments activity) {
		fragments = activity;
	}
	
	/**
	 * Empty override, so this callback has no effect.
	 */
	@Override
	public void a(int i) {

	}
}
