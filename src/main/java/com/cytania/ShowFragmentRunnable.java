package com.cytania;

/**
 * Runnable.
 */
class ShowFragmentRunnable implements Runnable {
	final ActivityShareFragments shareActivity;

	ShowFragmentRunnable(ActivityShareFragments shareActivity) {
		super();
		this.shareActivity = shareActivity;
	}

	@Override
	public void run() {
		// Reads the static ActivityShareFragments.clipsFragment when run, not when this object is
		// constructed.
		shareActivity.getSupportFragmentManager()
				.beginTransaction()
				.detach(
						ActivityShareFragments.clipsFragment)
				.attach(
						ActivityShareFragments.clipsFragment)
				.commit();
	}
}
