/*
 * Handles the confirming button of the delete dialog. It removes the bookmark row from the
 * database, then deletes the bookmark's JPEG thumbnail file and that file's media store entry.
 * Finally it closes the dialog, pops the top back-stack entry and tells the bookmarks list to
 * reload.
 */
package com.cytania;

import android.content.DialogInterface;
import android.provider.MediaStore;

import java.io.File;

class BookmarkDeleteClickListener implements DialogInterface.OnClickListener {
	final EditBookmarkInfoFragment fragment;
	BookmarkDeleteClickListener(EditBookmarkInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		fragment.database.deleteBookmark(fragment.bookmark.getId());
		// The thumbnail is THUMBNAILS_DIR plus the bookmark's name plus ".jpeg".
		File f = new File(StoragePaths.THUMBNAILS_DIR + fragment.bookmark.getBookmarkName() + ".jpeg");
		if (f.exists()) {
			// The media store row is removed only when the file delete succeeds, and a missing
			// file skips both steps.
			if (f.delete()) {
				fragment.getActivity().getContentResolver().delete(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						MediaStore.Images.Media.DATA + "=?",
						new String[] { f.getAbsolutePath() });
			}
		}
		dialog.dismiss();
		fragment.getActivity().getFragmentManager().popBackStack();
		// The cast requires the host to be ActivityListBookmarks; any other activity throws
		// ClassCastException here.
		ActivityListBookmarks activity=(ActivityListBookmarks) fragment.getActivity();
		activity.reloadBookmarks();
	}
}
