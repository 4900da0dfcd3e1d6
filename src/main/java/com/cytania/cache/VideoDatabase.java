/*
 * Stores resume positions, cached video lengths and bookmarks in a SQLite database opened through
 * DatabaseHelper, with rows keyed by video name or bookmark id. open must be called before any
 * other method, because it sets the database field that every query and update uses; close closes
 * the helper. Name lookups put the name inside the where clause after doubling its single quotes,
 * while updateBookmarkTimes binds its name as an argument.
 */
package com.cytania.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class VideoDatabase {

	SQLiteDatabase database;
	final Context context;
	DatabaseHelper helper;

	public VideoDatabase(Context ctx) {
		this.context = ctx;
		this.helper = new DatabaseHelper(this.context);
	}

	// ---update or insert the resume position of a video---
	
	public long saveResume(String nameOfTheVideo, int resumeFrom) {
		// Doubling single quotes keeps the name a single SQL string literal, so it's.mp4 becomes
		// 'it''s.mp4'.
		String escapedNameOfTheVideo = nameOfTheVideo.replace("'", "''");
		String selection = "nameOfTheVideo" + " = '" + escapedNameOfTheVideo
				+ "'";
		ContentValues initialValues = new ContentValues();
		initialValues.put("resumeFrom", resumeFrom);
		long result = database.update("videoResumeTable", initialValues,
				selection, null);
		// When no row matched, the video gets its first row, and the result is then the new row
		// id, or -1 if the insert fails, rather than a row count.
		if (result <= 0) {
			initialValues = new ContentValues();
			initialValues.put("nameOfTheVideo", nameOfTheVideo);
			initialValues.put("resumeFrom", resumeFrom);
			result = database.insert("videoResumeTable", null, initialValues);
		}
		return result;
	}
	
	/**
	 * Inserts without looking for an existing row for this name.
	 */
	public long insertVideoLength(String nameOfTheVideo, int lengthOfTheVideo, long videoLastModified){
		ContentValues initialValues = new ContentValues();
		initialValues.put("nameOfTheVideo", nameOfTheVideo);
		initialValues.put("lengthOfTheVideo", lengthOfTheVideo);
		initialValues.put("videoLastModified", videoLastModified);
		return database.insert("videoLength", null, initialValues);
	}

	public long insertBookmark(String nameOfTheVideo, String nameOfTheBookmark, int bookmarkStart, int bookmarkEnd, int bookmarkDuration) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("nameOfTheVideo", nameOfTheVideo);
		initialValues.put("nameOfTheBookmark", nameOfTheBookmark);
		initialValues.put("bookmarkStart", bookmarkStart);
		initialValues.put("bookmarkEnd", bookmarkEnd);
		initialValues.put("bookmarkDuration", bookmarkDuration);
		// The thumbnail column starts out holding the bookmark name.
		initialValues.put("thumbnailImage", nameOfTheBookmark);		
		return database.insert("bookmarksTable", null, initialValues);
	}
	
	public Cursor getBookmarks(String nameOfTheVideo) {
		String escapedNameOfTheVideo = nameOfTheVideo.replace("'", "''");
		String selection = "nameOfTheVideo" + " = '" + escapedNameOfTheVideo + "'";
		// insertBookmark does not write comments; updateBookmarkComment fills that column.
		String[] columns = new String[] { "_id", "nameOfTheVideo", "nameOfTheBookmark", "bookmarkStart", "bookmarkEnd", "bookmarkDuration", "comments", "thumbnailImage" };
		return database.query("bookmarksTable", columns, selection, null, null, null, null);
	}
	
	/**
	 * Returns this so that opening can be chained onto construction.
	 */
	public VideoDatabase open() {
		database = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	public boolean deleteBookmark(int id) {

		// The int id is concatenated as a bare number; true means at least one row was deleted.
		int result = database.delete("bookmarksTable", "_id=" + id, null);
		if (result > 0)
			return true;
		else
			return false;

	}
	
	public boolean updateBookmarkComment(int id, String comment) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("comments", comment);
		int result = database.update("bookmarksTable", initialValues, "_id="
				+ id, null);
		if (result > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Matches by bookmark name only, so every bookmark with that name, whatever its video, gets
	 * the new times.
	 */
	public boolean updateBookmarkTimes(String nameOfTheBookmark, int bookmarkStart, int bookmarkEnd, int bookmarkDuration){
	ContentValues initialValues = new ContentValues();
	initialValues.put("bookmarkStart", bookmarkStart);
	initialValues.put("bookmarkEnd", bookmarkEnd);
	initialValues.put("bookmarkDuration", bookmarkDuration);
	// A null name gets a where clause with no placeholder, because a null value cannot be bound as
	// a selection argument, and SQL finds null only with IS NULL.
	String selection = nameOfTheBookmark == null ? "nameOfTheBookmark IS NULL" : "nameOfTheBookmark=?";
	String[] selectionArgs = nameOfTheBookmark == null ? null : new String[] { nameOfTheBookmark };
	int result = database.update("bookmarksTable", initialValues, selection,
				selectionArgs);
	if (result > 0)
		return true;
	else
		return false;
	}

	public Cursor getResumes() {
		Cursor cursor = database.rawQuery("select * from videoResumeTable",
				null);
		// Positions the cursor on the first row; for an empty table it stays before the first row.
		if (cursor != null)
			cursor.moveToFirst();
		return cursor;
	}
	
	/**
	 * Uses the same quote doubling as saveResume; a cursor with no rows means no length is cached
	 * for this name.
	 */
	public Cursor getVideoLength(String nameOfTheVideo) {
		String escapedNameOfTheVideo = nameOfTheVideo.replace("'", "''");
		String selection = "nameOfTheVideo" + " = '" + escapedNameOfTheVideo	+ "'";
		String[] columns = new String[] { "_id", "nameOfTheVideo", "lengthOfTheVideo", "videoLastModified" };
		return database.query("videoLength", columns, selection, null, null, null, null);
	}

}
