package com.cytania.cache;

import android.database.Cursor;

import com.cytania.Bookmark;

import java.util.ArrayList;

/**
 * Reads the bookmarks of one video in row order, so the bookmarks list and the player number
 * them the same way.
 */
public class BookmarkRepository {

	public BookmarkRepository() {
	}

	/**
	 * videoPath is the video's full path, kept as each bookmark's video path; fileName selects the rows.
	 */
	public ArrayList<Bookmark> getBookmarks(String videoPath, String fileName, VideoDatabase db) {
		ArrayList<Bookmark> bookmarks = new ArrayList<Bookmark>();
		Cursor c = db.getBookmarks(fileName);
		while (c.moveToNext()) {
			Bookmark bookmark = new Bookmark();
			bookmark.setId(c.getInt(c.getColumnIndex("_id")));
			bookmark.setBookmarkName(c.getString(c.getColumnIndex("nameOfTheBookmark")));
			bookmark.setVideoPath(videoPath);
			bookmark.setStartMillis(c.getInt(c.getColumnIndex("bookmarkStart")));
			bookmark.setEndMillis(c.getInt(c.getColumnIndex("bookmarkEnd")));
			bookmark.setDurationMillis(c.getInt(c.getColumnIndex("bookmarkDuration")));
			bookmark.setComments(c.getString(c.getColumnIndex("comments")));
			bookmarks.add(bookmark);
		}
		c.close();
		return bookmarks;
	}
}
