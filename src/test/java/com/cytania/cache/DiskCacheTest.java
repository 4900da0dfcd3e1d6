/*
 * Checks the disk cache in a fresh temporary folder per test: committed values read back and sit
 * in a file named key.0, aborted and uncommitted edits leave no temp file, removal deletes the
 * file, the least recently read entry is evicted once the size limit is passed, and a reopened
 * cache rebuilds its entries from its journal. The helpers write and read one UTF-8 value at index
 * 0.
 */
package com.cytania.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DiskCacheTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File dir;
	private DiskCache cache;

	@Before
	public void setUp() throws IOException {
		dir = new File(tmp.getRoot(), "thumbs");
		// The last argument behaves as the size limit in the eviction test: two 4-byte values (8)
		// fit under 10, and a third brings the total to 12.
		cache = DiskCache.open(dir, 1, 1, 10);
	}

	private static void write(Editor editor, String value) throws IOException {
		OutputStream out = editor.newOutputStream(0);
		out.write(value.getBytes("UTF-8"));
		out.close();
	}

	private static void put(DiskCache cache, String key, String value) throws IOException {
		Editor editor = cache.edit(key);
		write(editor, value);
		editor.commit();
	}

	private static String read(DiskCache cache, String key) throws IOException {
		Snapshot snapshot = cache.get(key);
		if (snapshot == null) {
			return null;
		}
		InputStream in = snapshot.getInputStream(0);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;) {
			bytes.write(b);
		}
		snapshot.close();
		return bytes.toString("UTF-8");
	}

	@Test
	public void committedValueIsRead() throws IOException {
		put(cache, "a", "abc");
		assertEquals("abc", read(cache, "a"));
		assertTrue(new File(dir, "a.0").exists());
	}

	@Test
	public void abortedEditLeavesNothing() throws IOException {
		Editor editor = cache.edit("a");
		write(editor, "abc");
		editor.abort();
		assertNull(cache.get("a"));
		assertFalse(new File(dir, "a.0.tmp").exists());
	}

	@Test
	public void removedEntryIsGone() throws IOException {
		put(cache, "a", "abc");
		assertTrue(cache.remove("a"));
		assertNull(cache.get("a"));
		assertFalse(new File(dir, "a.0").exists());
	}

	@Test
	public void eldestEntryIsEvictedPastMaxSize() throws Exception {
		put(cache, "a", "1111");
		put(cache, "b", "2222");
		// Reading a marks it as recently used, so b becomes the eldest entry and is the one
		// evicted.
		read(cache, "a");
		put(cache, "c", "3333");
		// the trim runs on the cache's own thread
		File evicted = new File(dir, "b.0");
		// Polls up to 500 times at 10 ms, about five seconds, for b's file to go; the asserts run
		// whether or not it went.
		for (int i = 0; i < 500 && evicted.exists(); i++) {
			Thread.sleep(10);
		}
		assertNull(cache.get("b"));
		assertEquals("1111", read(cache, "a"));
		assertEquals("3333", read(cache, "c"));
	}

	@Test
	public void reopenedCacheReadsItsJournal() throws IOException {
		put(cache, "a", "abc");
		// b's edit is neither committed nor aborted, so reopening finds an unfinished edit in the
		// journal and must drop it together with its temp file.
		write(cache.edit("b"), "never committed");

		DiskCache reopened = DiskCache.open(dir, 1, 1, 10);
		assertEquals("abc", read(reopened, "a"));
		assertNull(reopened.get("b"));
		assertFalse(new File(dir, "b.0.tmp").exists());
	}
}
