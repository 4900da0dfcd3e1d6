/*
 * Holds one cache entry's key, per-value lengths, editing state and the files for each value index
 * in the cache directory, where clean files are key.i and dirty files key.i.tmp. setLengths parses
 * lengths from a journal line, and getLengthsString writes them back in the same form.
 */
package com.cytania.cache;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

final class Entry {
	final DiskCache cache;
	final String key;
	final long[] lengths;
	boolean readable;
	Editor currentEditor;
	long sequenceNumber;

	Entry(DiskCache diskCache, String key) {
		this.cache = diskCache;
		this.key = key;
		this.lengths = new long[diskCache.valueCount];
	}

	// Lets the cache set the lengths read from a journal line.
	static void setLengths(Entry entry, String[] lengthsStr) throws IOException {
		entry.setLengths(lengthsStr);
	}

	private void setLengths(String[] lengthsStr) throws IOException {
		// Exactly one length per value is required.
		if (lengthsStr.length != cache.valueCount) {
			throw invalidLengths(lengthsStr);
		}
		try {
			for (int k = 0; k < lengthsStr.length; ++k) {
				lengths[k] = Long.parseLong(lengthsStr[k]);
			}
		} catch (NumberFormatException e) {
			throw invalidLengths(lengthsStr);
		}
	}

	/**
	 * Throws the exception itself; the return type lets callers write throw invalidLengths(...).
	 */
	private IOException invalidLengths(String[] lengthsStr) throws IOException {
		throw new IOException("unexpected journal line: "
				+ Arrays.toString(lengthsStr));
	}

	public File getCleanFile(int i) {
		return new File(cache.directory, key + "." + i);
	}

	public String getLengthsString() {
		StringBuilder result = new StringBuilder();
		for (long length : lengths) {
			// Each length gets a leading space, so {12, 5} gives " 12 5".
			result.append(' ').append(length);
		}
		return result.toString();
	}

	public File getDirtyFile(int i) {
		return new File(cache.directory, key + "." + i + ".tmp");
	}
}
