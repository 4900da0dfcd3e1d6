package com.cytania;

/**
 * Runnable.
 */
class ShowClipsTabRunnable implements Runnable {
	final ActivityShareFragments shareActivity;

	ShowClipsTabRunnable(ActivityShareFragments shareActivity) {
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
