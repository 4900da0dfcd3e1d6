/*
 * Keeps an access-ordered map of entries in memory and writes each change as a line in an
 * append-only journal, which open replays to rebuild the map. get opens streams on an entry's
 * clean files and logs READ. edit logs DIRTY and returns an Editor. completeEdit, given that
 * Editor, renames dirty files to clean, updates the running size, and logs CLEAN or REMOVE. When
 * size passes maxSize or redundant lines pile up, completeEdit and remove queue the cleanup task
 * on a one-thread executor.
 */
package com.cytania.cache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A bounded cache of files kept in one folder. Each entry has a key and valueCount values, stored as
 * "key.i". The journal records every edit, so a cache opened again on the same folder finds its
 * entries; the least recently used ones are removed once the total size passes maxSize.
 */
public final class DiskCache {
	/**
	 * First header line; readJournal rejects any journal that does not start with it.
	 */
	private static final String MAGIC = "libcore.io.DiskLruCache";
	private static final String VERSION_1 = "1";
	/**
	 * Line verbs: CLEAN key with lengths marks a finished entry, DIRTY key an edit in progress,
	 * REMOVE key a deletion, READ key an access.
	 */
	private static final String CLEAN = "CLEAN";
	private static final String DIRTY = "DIRTY";
	private static final String REMOVE = "REMOVE";
	private static final String READ = "READ";

	final File directory;
	private final File journalFile;
	private final File journalFileTmp;
	private final int appVersion;
	private final long maxSize;
	final int valueCount;
	/**
	 * Sum of the clean value lengths as File.length reports them, compared against maxSize.
	 */
	private long size = 0;
	Writer journalWriter;
	/**
	 * The true flag orders iteration from least to most recently accessed, so the first key
	 * trimToSize reads is the eldest; get and put both count as access.
	 */
	private final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<String, Entry>(0, 0.75f, true);
	/**
	 * Counts journal lines a rebuild would drop; journalRebuildRequired weighs it against the
	 * entry count.
	 */
	int redundantOpCount;
	private long nextSequenceNumber = 0;

	/**
	 * Core size 0, maximum 1 and an unbounded queue: cleanups run one at a time, and the thread
	 * ends after 60 idle seconds.
	 */
	private final ThreadPoolExecutor executorService = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());
	private final CleanupTask cleanupCallable = new CleanupTask(this);

	/**
	 * Private, so instances come only from open, which always reads or writes a journal first.
	 */
	private DiskCache(File directory, int appVersion, int valueCount, long maxSize) {
		this.directory = directory;
		this.appVersion = appVersion;
		this.journalFile = new File(directory, "journal");
		this.journalFileTmp = new File(directory, "journal.tmp");
		this.valueCount = valueCount;
		this.maxSize = maxSize;
	}

	public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize)
			throws IOException {
		DiskCache cache = new DiskCache(directory, appVersion, valueCount, maxSize);
		// Any IOException during replay, such as a bad header or an unknown verb, clears the
		// folder and falls through to a fresh cache.
		if (cache.journalFile.exists()) {
			try {
				cache.readJournal();
				cache.processJournal();
				cache.journalWriter = new BufferedWriter(new FileWriter(cache.journalFile, true));
				return cache;
			} catch (IOException journalIsCorrupt) {
				// start over in an empty folder
				deleteContents(directory);
			}
		}
		directory.mkdirs();
		// A fresh instance, because the failed one may hold partly replayed entries and size.
		cache = new DiskCache(directory, appVersion, valueCount, maxSize);
		cache.rebuildJournal();
		return cache;
	}

	private void readJournal() throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(journalFile));
		try {
			String magic = reader.readLine();
			String version = reader.readLine();
			String appVersionString = reader.readLine();
			String valueCountString = reader.readLine();
			String blank = reader.readLine();
			// For example, a journal written with appVersion 1 fails here when opened with 2, so
			// open clears the folder.
			if (!MAGIC.equals(magic) || !VERSION_1.equals(version)
					|| !Integer.toString(appVersion).equals(appVersionString)
					|| !Integer.toString(valueCount).equals(valueCountString) || !"".equals(blank)) {
				throw new IOException("unexpected journal header: [" + magic + ", " + version + ", "
						+ appVersionString + ", " + valueCountString + ", " + blank + "]");
			}
			String line;
			while ((line = reader.readLine()) != null) {
				readJournalLine(line);
			}
		} finally {
			closeQuietly(reader);
		}
	}

	private void readJournalLine(String line) throws IOException {
		// "CLEAN abc 1024" splits into three parts with the key at index 1, so a key containing a
		// space yields extra parts.
		String[] parts = line.split(" ");
		if (parts.length < 2) {
			throw new IOException("unexpected journal line: " + line);
		}
		String key = parts[1];
		if (parts[0].equals(REMOVE) && parts.length == 2) {
			lruEntries.remove(key);
			return;
		}
		// Every line except REMOVE creates the entry if needed, and the lookup on the
		// access-ordered map also moves it to most recent; that move is all a READ line does.
		Entry entry = lruEntries.get(key);
		if (entry == null) {
			entry = new Entry(this, key);
			lruEntries.put(key, entry);
		}
		if (parts[0].equals(CLEAN)) {
			entry.readable = true;
			entry.currentEditor = null;
			Entry.setLengths(entry, Arrays.copyOfRange(parts, 2, parts.length));
		} else if (parts[0].equals(DIRTY) && parts.length == 2) {
			entry.currentEditor = new Editor(this, entry);
		} else if (!(parts[0].equals(READ) && parts.length == 2)) {
			throw new IOException("unexpected journal line: " + line);
		}
	}

	/**
	 * Sums the size of the clean entries and deletes the ones whose edit never finished.
	 */
	private void processJournal() {
		// A temp journal left by an interrupted rebuild is discarded.
		journalFileTmp.delete();
		for (Iterator<Entry> i = lruEntries.values().iterator(); i.hasNext();) {
			Entry entry = i.next();
			if (entry.currentEditor == null) {
				for (int t = 0; t < valueCount; t++) {
					size += entry.lengths[t];
				}
			} else {
				// The entry's state is unknown after an unfinished edit, so both clean and dirty
				// files go.
				entry.currentEditor = null;
				for (int t = 0; t < valueCount; t++) {
					entry.getCleanFile(t).delete();
					entry.getDirtyFile(t).delete();
				}
				i.remove();
			}
		}
	}

	/**
	 * Writes a journal without redundant lines in place of the current one.
	 */
	synchronized void rebuildJournal() throws IOException {
		if (journalWriter != null) {
			journalWriter.close();
		}
		// Writing to the temp file and renaming means a failure mid-write leaves the old journal
		// untouched.
		Writer writer = new BufferedWriter(new FileWriter(journalFileTmp));
		writer.write(MAGIC + "\n" + VERSION_1 + "\n" + appVersion + "\n" + valueCount + "\n\n");
		for (Entry entry : lruEntries.values()) {
			// Entries under edit stay DIRTY, so a replay drops them unless their CLEAN line is
			// appended later.
			if (entry.currentEditor != null) {
				writer.write(DIRTY + ' ' + entry.key + '\n');
			} else {
				writer.write(CLEAN + ' ' + entry.key + entry.getLengthsString() + '\n');
			}
		}
		writer.close();
		journalFileTmp.renameTo(journalFile);
		journalWriter = new BufferedWriter(new FileWriter(journalFile, true));
	}

	/**
	 * Recurses into subfolders before deleting them; a null listing, for a non-folder or an
	 * unreadable one, is skipped.
	 */
	private static void deleteContents(File dir) throws IOException {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteContents(file);
			}
			file.delete();
		}
	}

	public synchronized Snapshot get(String key) throws IOException {
		Entry entry = lruEntries.get(key);
		// An entry becomes readable only after a successful commit, so a key created by edit but
		// never committed gives null.
		if (entry == null || !entry.readable) {
			return null;
		}
		InputStream[] ins = new InputStream[valueCount];
		try {
			for (int i = 0; i < valueCount; i++) {
				ins[i] = new FileInputStream(entry.getCleanFile(i));
			}
		} catch (FileNotFoundException e) {
			// A value file missing on disk gives null rather than a partial snapshot.
			return null;
		}
		// READ lines are redundant, because a rebuild folds them away.
		redundantOpCount++;
		journalWriter.append(READ + ' ' + key + '\n');
		return new Snapshot(this, key, entry.sequenceNumber, ins);
	}

	public synchronized Editor edit(String key) throws IOException {
		Entry entry = lruEntries.get(key);
		// edit on an unknown key creates an entry that has no readable value yet.
		if (entry == null) {
			entry = new Entry(this, key);
			lruEntries.put(key, entry);
		} else if (entry.currentEditor != null) {
			return null; // another edit is in progress
		}
		Editor editor = new Editor(this, entry);
		entry.currentEditor = editor;
		journalWriter.write(DIRTY + ' ' + key + '\n');
		// Flushed so the DIRTY line reaches disk before any dirty file; after a crash,
		// processJournal then removes those files.
		journalWriter.flush();
		return editor;
	}

	static void completeEdit(DiskCache cache, Editor editor, boolean success) throws IOException {
		synchronized (cache) {
			Entry entry = editor.entry;
			if (entry.currentEditor != editor) {
				throw new IllegalStateException();
			}
			for (int i = 0; i < cache.valueCount; i++) {
				File dirty = entry.getDirtyFile(i);
				// Only values written in this edit replace their clean files. For example, an old
				// length of 1000 and a new one of 1500 grow size by 500; other values keep their
				// file and length.
				if (success && dirty.exists()) {
					File clean = entry.getCleanFile(i);
					dirty.renameTo(clean);
					long oldLength = entry.lengths[i];
					long newLength = clean.length();
					entry.lengths[i] = newLength;
					cache.size = cache.size - oldLength + newLength;
				} else {
					dirty.delete();
				}
			}
			cache.redundantOpCount++;
			entry.currentEditor = null;
			// The entry survives if it was readable before or this edit succeeded; a failed first
			// edit removes it.
			if (entry.readable || success) {
				entry.readable = true;
				cache.journalWriter.write(CLEAN + ' ' + entry.key + entry.getLengthsString() + '\n');
				if (success) {
					// Advanced only on success, so a snapshot taken before a commit carries an
					// older number.
					entry.sequenceNumber = cache.nextSequenceNumber++;
				}
			} else {
				cache.lruEntries.remove(entry.key);
				cache.journalWriter.write(REMOVE + ' ' + entry.key + '\n');
			}
			cache.journalWriter.flush();
			if (cache.size > cache.maxSize || cache.journalRebuildRequired()) {
				// Trimming and rebuilding run on the executor, not inside this call.
				cache.executorService.submit(cache.cleanupCallable);
			}
		}
	}

	/**
	 * A rebuild pays off once at least 2000 lines are redundant and they outnumber the entries.
	 */
	boolean journalRebuildRequired() {
		// For example, 2500 redundant lines with 3000 entries gives no rebuild; 2500 lines with
		// 2000 entries gives one.
		final int redundantOpCompactThreshold = 2000;
		return redundantOpCount >= redundantOpCompactThreshold
				&& redundantOpCount >= lruEntries.size();
	}

	public synchronized boolean remove(String key) throws IOException {
		Entry entry = lruEntries.get(key);
		if (entry == null || entry.currentEditor != null) {
			return false;
		}
		// The files are deleted and their lengths subtracted, so size keeps matching the entries
		// present.
		for (int i = 0; i < valueCount; i++) {
			entry.getCleanFile(i).delete();
			size -= entry.lengths[i];
			entry.lengths[i] = 0;
		}
		redundantOpCount++;
		journalWriter.append(REMOVE + ' ' + key + '\n');
		lruEntries.remove(key);
		if (journalRebuildRequired()) {
			executorService.submit(cleanupCallable);
		}
		return true;
	}

	void trimToSize() throws IOException {
		while (size > maxSize) {
			String eldestKey = lruEntries.keySet().iterator().next();
			remove(eldestKey);
		}
	}

	/**
	 * Exceptions from close are swallowed.
	 */
	static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception ignored) {
			}
		}
	}
}
