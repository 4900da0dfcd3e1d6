/*
 * Calls reloadSnapshots on the fragment when run, so the reload can be posted for later.
 */
package com.cytania;

class ReloadSnapshotsOnResumeRunnable implements Runnable {
	final SnapshotsFragment fragment;

	ReloadSnapshotsOnResumeRunnable(SnapshotsFragment snapshotsFragment) {
		fragment = snapshotsFragment;
	}

	public void run() {
		fragment.reloadSnapshots();
	}
}
