package com.cytania;

/**
 * Runs the same fragment-manager chain on snapshotsFragment that DeleteSnapshotListener runs after
 * a deletion, unless the screen is gone by then. A screen left meanwhile has already saved its
 * state, so the chain is committed allowing state loss.
 */
class ShowSnapshotsTabRunnable implements Runnable {
	final SnapshotsFragment fragment;

	ShowSnapshotsTabRunnable(SnapshotsFragment snapshotsFragment) {
		fragment = snapshotsFragment;
	}

	public void run() {
		if (!fragment.isAdded())
			return;
		fragment.getActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.detach(ActivityShareFragments.snapshotsFragment)
				.attach(ActivityShareFragments.snapshotsFragment)
				.commitAllowingStateLoss();
	}
}
