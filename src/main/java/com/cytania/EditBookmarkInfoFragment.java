package com.cytania;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cytania.cache.VideoDatabase;

/**
 * The menu of one bookmark, added over the bookmarks list by BookmarkAdapter.showBookmarkEditor.
 * The host is always ActivityListBookmarks.
 */
public class EditBookmarkInfoFragment extends Fragment {
	Bookmark bookmark;
	VideoDatabase database;

	private TextView startTV;
	private TextView endTV;
	private TextView durationTV;

	public EditBookmarkInfoFragment(Bookmark bookmark, VideoDatabase database) {
		this.bookmark = bookmark;
		this.database = database;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// keeps the fragment instance across configuration changes
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_edit_bookmark_info, container, false);
		// Taps on the editor stop here instead of reaching the list beneath.
		root.setOnClickListener(new BookmarkNoOpClickListener(this));

		((TextView) root.findViewById(R.id.edit_bm_nameTV)).setText(bookmark.getBookmarkName());
		startTV = (TextView) root.findViewById(R.id.edit_bm_startTV);
		endTV = (TextView) root.findViewById(R.id.edit_bm_endTV);
		durationTV = (TextView) root.findViewById(R.id.edit_bm_durationTV);
		showTimes();
		TextView commentTV = (TextView) root.findViewById(R.id.edit_bm_commentTV);
		commentTV.setText(bookmark.getComments());

		startTV.setOnClickListener(new BookmarkStartTimeClickListener(this));
		endTV.setOnClickListener(new BookmarkEndTimeClickListener(this));
		commentTV.setOnClickListener(new BookmarkCommentClickListener(this));
		root.findViewById(R.id.edit_bm_playBTN).setOnClickListener(new BookmarkPlayClickListener(this));
		root.findViewById(R.id.edit_bm_create_clipBTN).setOnClickListener(new BookmarkCreateClipClickListener(this));
		root.findViewById(R.id.edit_bm_deleteBTN).setOnClickListener(new BookmarkConfirmDeleteClickListener(this));
		return root;
	}

	private void showTimes() {
		startTV.setText(bookmark.getStartTimeText());
		endTV.setText(bookmark.getEndTimeText());
		durationTV.setText(bookmark.getDurationText());
	}

	/**
	 * Opens the player on this bookmark, as a tap on its row does. The position is found by id,
	 * because after a rotation the list holds newly loaded bookmarks.
	 */
	void playBookmark() {
		ActivityListBookmarks activity = (ActivityListBookmarks) getActivity();
		int position = 0;
		while (((Bookmark) activity.bookmarks.get(position)).getId() != bookmark.getId()) {
			position++;
		}
		activity.openBookmarkPlayer(bookmark, position);
	}

	/** Yes/No dialog for deleting the bookmark */
	void confirmDelete() {
		AlertDialog.Builder diag = new AlertDialog.Builder(getActivity());
		diag.setTitle("EasyShare Video Player");
		diag.setMessage("Are you sure you want to delete this bookmark?");
		diag.setCancelable(true);
		diag.setPositiveButton("Yes", new BookmarkDeleteClickListener(this));
		diag.setNegativeButton("No", new BookmarkDismissListener(this));
		diag.create().show();
	}

	void showCommentDialog() {
		View v = View.inflate(getActivity(), R.layout.bookmark_comment_dialog, null);
		EditText commentET = (EditText) v.findViewById(R.id.bookmark_commentET);
		commentET.setText(bookmark.getComments());
		ImageButton saveButton = (ImageButton) v.findViewById(R.id.bookmark_comment_saveIB);
		saveButton.setOnClickListener(new BookmarkSaveClickListener(this, commentET, saveButton));
		AlertDialog.Builder diag = new AlertDialog.Builder(getActivity());
		diag.setView(v);
		diag.setPositiveButton("Done", new BookmarkDismissAndPopListener(this));
		diag.setNegativeButton("Cancel", new BookmarkDismissListener(this));
		diag.create().show();
	}

	void setStartTime() {
		showTimeDialog("Start time", bookmark.getStartTimeText(), true);
	}

	void setEndTime() {
		showTimeDialog("End time", bookmark.getEndTimeText(), false);
	}

	private void showTimeDialog(String title, String time, boolean start) {
		EditText field = new EditText(getActivity());
		field.setText(time);
		AlertDialog.Builder diag = new AlertDialog.Builder(getActivity());
		diag.setTitle(title);
		diag.setView(field);
		diag.setPositiveButton("Save", new BookmarkTimeSaveListener(this, field, start));
		diag.setNegativeButton("Cancel", new BookmarkDismissListener(this));
		diag.create().show();
	}

	/** text is "h:mm:ss", "mm:ss" or "ss"; text that is no time leaves the bookmark as it was. */
	void saveTime(boolean start, String text) {
		int seconds = 0;
		try {
			for (String part : text.trim().split(":")) {
				seconds = seconds * 60 + Integer.parseInt(part.trim());
			}
		} catch (NumberFormatException e) {
			return;
		}
		int from = start ? seconds * 1000 : bookmark.getStartMillis();
		int to = start ? bookmark.getEndMillis() : seconds * 1000;
		if (database.updateBookmarkTimes(bookmark.getBookmarkName(), from, to, to - from)) {
			bookmark.setStartMillis(from);
			bookmark.setEndMillis(to);
			bookmark.setDurationMillis(to - from);
			showTimes();
			((ActivityListBookmarks) getActivity()).refreshAdapter();
		}
	}

	/**
	 * Opens the share screen's clips page, then cuts this bookmark's clip one second later, as the
	 * player's share button does.
	 */
	void createClip() {
		Intent i = new Intent(getActivity(), ActivityShareFragments.class);
		i.putExtra("creatingBookmarkClip", true);
		i.putExtra("startPageInt", 0);
		startActivity(i);
		new Handler().postDelayed(new BookmarkPrepareClipRunnable(this), 1000);
	}
}
