/*
 * Holds the open input streams for one cache entry's values, together with its key and sequence
 * number, and closes them all at once.
 */
package com.cytania.cache;

import java.io.Closeable;
import java.io.InputStream;

public final class Snapshot implements Closeable {

	final DiskCache cache;
	private final String key;
	private final long sequenceNumber;
	private final InputStream[] streams;

	Snapshot(final DiskCache diskCache, final String key, final long sequenceNumber,
			final InputStream[] ins) {
		this.cache = diskCache;
		this.key = key;
		this.sequenceNumber = sequenceNumber;
		this.streams = ins;
	}

	public InputStream getInputStream(final int index) {
		// An index outside the array throws ArrayIndexOutOfBoundsException.
		return streams[index];
	}

	@Override
	public void close() {
		for (final InputStream in : streams) {
			DiskCache.closeQuietly(in);
		}
	}
}
