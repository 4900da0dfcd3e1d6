/*
 * Runs the video database on Robolectric's application context: resume positions are saved once
 * per video name and then updated, video lengths are stored with their last-modified time by path,
 * bookmarks go through insert, time and comment updates, read and delete, and a name holding a
 * single quote works for both resumes and bookmarks.
 */
package com.cytania.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoDatabaseTest {
	private VideoDatabase db;

	@Before
	public void setUp() {
		db = new VideoDatabase(RuntimeEnvironment.getApplication()).open();
	}

	/**
	 * Asserts that the name has exactly one resume row, so a second save that added a row instead
	 * of updating fails here. The loop reads before any move, so it relies on getResumes returning
	 * a cursor already on its first row.
	 */
	private int resumeOf(String name) {
		Cursor c = db.getResumes();
		int count = 0, resume = -1;
		for (; !c.isAfterLast(); c.moveToNext()) {
			if (c.getString(c.getColumnIndex("nameOfTheVideo")).equals(name)) {
				count++;
				resume = c.getInt(c.getColumnIndex("resumeFrom"));
			}
		}
		c.close();
		assertEquals(1, count);
		return resume;
	}

	@Test
	public void resumeIsInsertedThenUpdated() {
		db.saveResume("a.mp4", 1000);
		// The second save for a name that already has a row is expected to return 1.
		assertEquals(1, db.saveResume("a.mp4", 2500));
		assertEquals(2500, resumeOf("a.mp4"));
	}

	@Test
	public void videoLengthIsStoredByPath() {
		db.insertVideoLength("/videos/a.mp4", 61000, 1234L);
		Cursor c = db.getVideoLength("/videos/a.mp4");
		assertTrue(c.moveToFirst());
		assertEquals(61000, c.getInt(c.getColumnIndex("lengthOfTheVideo")));
		assertEquals(1234L, c.getLong(c.getColumnIndex("videoLastModified")));
		c.close();
	}

	@Test
	public void bookmarkIsInsertedReadUpdatedAndDeleted() {
		// The long row id from insertBookmark is narrowed to int and used for the comment update
		// and the delete.
		int id = (int) db.insertBookmark("a.mp4", "bm1", 1000, 4000, 3000);
		assertTrue(db.updateBookmarkTimes("bm1", 2000, 6000, 4000));
		assertTrue(db.updateBookmarkComment(id, "the goal"));

		Cursor c = db.getBookmarks("a.mp4");
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("bm1", c.getString(c.getColumnIndex("nameOfTheBookmark")));
		assertEquals(2000, c.getInt(c.getColumnIndex("bookmarkStart")));
		assertEquals(6000, c.getInt(c.getColumnIndex("bookmarkEnd")));
		assertEquals(4000, c.getInt(c.getColumnIndex("bookmarkDuration")));
		assertEquals("the goal", c.getString(c.getColumnIndex("comments")));
		// The thumbnail column is expected to hold the bookmark's name, bm1.
		assertEquals("bm1", c.getString(c.getColumnIndex("thumbnailImage")));
		c.close();

		assertTrue(db.deleteBookmark(id));
		c = db.getBookmarks("a.mp4");
		assertEquals(0, c.getCount());
		c.close();

		// a bookmark stored without a name is still found by its null name
		db.insertBookmark("a.mp4", null, 1000, 4000, 3000);
		assertTrue(db.updateBookmarkTimes(null, 2000, 6000, 4000));
	}

	@Test
	public void videoNameMayHoldAQuote() {
		String name = "Bob's clip.mp4";
		db.saveResume(name, 10);
		db.saveResume(name, 20);
		assertEquals(20, resumeOf(name));
		db.insertBookmark(name, "bm", 0, 10, 10);
		Cursor c = db.getBookmarks(name);
		assertEquals(1, c.getCount());
		c.close();
	}
}
