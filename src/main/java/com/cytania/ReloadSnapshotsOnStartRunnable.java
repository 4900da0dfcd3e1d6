/*
 * Calls reloadSnapshots on the fragment when run, letting a caller schedule the reload.
 */
package com.cytania;

class ReloadSnapshotsOnStartRunnable implements Runnable {
	final SnapshotsFragment fragment;

	ReloadSnapshotsOnStartRunnable(SnapshotsFragment snapshotsFragment) {
		fragment = snapshotsFragment;
	}

	public void run() {
		fragment.reloadSnapshots();
	}
}
