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
				.a()
				.b(ActivityShareFragments.bookmarkFragment)
				.c(ActivityShareFragments.bookmarkFragment)
				.a();
	}
}
