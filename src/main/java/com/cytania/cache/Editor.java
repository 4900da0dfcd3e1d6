/*
 * Represents one in-progress edit of a cache entry: its streams write the entry's dirty files, the
 * wrapping stream records write failures in hasErrors, and commit or abort ends the edit through
 * DiskCache.completeEdit.
 */
package com.cytania.cache;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Editor {
	final DiskCache cache;
	final Entry entry;
	boolean hasErrors;

	Editor(DiskCache diskCache, Entry entry) {
		this.cache = diskCache;
		this.entry = entry;
	}

	public OutputStream newOutputStream(int i) throws FileNotFoundException {
		synchronized (cache) {
			// Only the entry's current editor may open streams.
			if (entry.currentEditor != this) {
				throw new IllegalStateException();
			}
			return new FaultHidingOutputStream(this, new FileOutputStream(
					entry.getDirtyFile(i)));
		}
	}

	public void commit() throws IOException {
		if (hasErrors) {
			// A failed write ends the edit unsuccessfully and then removes the key.
			DiskCache.completeEdit(cache, this, false);
			cache.remove(entry.key);
		} else {
			DiskCache.completeEdit(cache, this, true);
		}
	}

	public void abort() throws IOException {
		DiskCache.completeEdit(cache, this, false);
	}

}
