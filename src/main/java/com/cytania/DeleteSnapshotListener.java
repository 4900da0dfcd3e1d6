package com.cytania;

import android.content.DialogInterface;
import android.provider.MediaStore;

import java.io.File;

/**
 * Positive-button handler for one snapshot. It deletes the file and closes the dialog. It then
 * removes the MediaStore row whose DATA column equals this file's absolute path.
 */
class DeleteSnapshotListener implements DialogInterface.OnClickListener {
	final SnapshotsFragment fragment;
	private final File file;

	DeleteSnapshotListener(SnapshotsFragment snapshotsFragment, File imageFile) {
		fragment = snapshotsFragment;
		file = imageFile;
	}

	public void onClick(DialogInterface dialog, int which) {
		file.delete();
		dialog.dismiss();
		//The following line will remove entry of deleted file from Gallery
		fragment.getActivity()
				.getContentResolver()
				.delete(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						MediaStore.MediaColumns.DATA + "=?",
						new String[] { file.getAbsolutePath() });

		// The deletion happens either way. The chain on snapshotsFragment below runs only while
		// SnapshotsFragment.waitingForSnapshot is false.
		if (!SnapshotsFragment.waitingForSnapshot)

			fragment.getActivity()
					.getSupportFragmentManager()
					.beginTransaction()
					.detach(ActivityShareFragments.snapshotsFragment)
					.attach(ActivityShareFragments.snapshotsFragment)
					.commit();
	}
}
