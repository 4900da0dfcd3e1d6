/*
 * Saves the text of the comment field as the current bookmark's comment. When the database update
 * succeeds, it copies the comment into the in-memory bookmark, drops focus, hides the soft
 * keyboard and disables and dims the save button. The host activity's adapter is refreshed whether
 * or not the update succeeded.
 */
package com.cytania;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

class BookmarkSaveClickListener implements View.OnClickListener {
	private final TextView commentField;
	private final ImageButton saveButton;
	final EditBookmarkInfoFragment fragment;
	BookmarkSaveClickListener(EditBookmarkInfoFragment fragment, TextView commentField,
			ImageButton saveButton) {

		this.fragment = fragment;
		this.commentField = commentField;
		this.saveButton = saveButton;
	}

	@Override
	public void onClick(View v) {
		String comment = commentField.getText().toString();
		// An empty field is stored as null, so a cleared comment is saved as null rather than as
		// an empty string.
		if (comment == null || comment.isEmpty()) comment = null;
		boolean updated = fragment.database.updateBookmarkComment(fragment.bookmark.getId(), comment);
		if(updated) {
			fragment.bookmark.setComments(comment);
			commentField.clearFocus();
			InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(commentField.getWindowToken(), 0);
			// Disabling save after a successful write means another save needs the button to be
			// re-enabled elsewhere.
			saveButton.setEnabled(false);
			saveButton.setAlpha(0.5f);
		}
		ActivityListBookmarks activity=(ActivityListBookmarks) fragment.getActivity();
		activity.refreshAdapter();
	}
}
