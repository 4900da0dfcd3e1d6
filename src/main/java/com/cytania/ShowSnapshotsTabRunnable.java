package com.cytania;

/**
 * Runs the same fragment-manager chain on bookmarkFragment that DeleteSnapshotListener runs after
 * a deletion.
 */
class ShowSnapshotsTabRunnable implements Runnable {
	final SnapshotsFragment fragment;

	ShowSnapshotsTabRunnable(SnapshotsFragment snapshotsFragment) {
		fragment = snapshotsFragment;
	}

	public void run() {
		fragment.getActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.detach(ActivityShareFragments.bookmarkFragment)
				.attach(ActivityShareFragments.bookmarkFragment)
				.commit();
	}
}
