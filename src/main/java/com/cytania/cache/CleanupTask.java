/*
 * Callable that, while holding the cache's lock, trims the cache to size and rebuilds its journal
 * when the cache reports that a rebuild is required.
 */
package com.cytania.cache;

import java.io.IOException;
import java.util.concurrent.Callable;

class CleanupTask implements Callable {
	final DiskCache cache;

	CleanupTask(DiskCache diskCache) {
		this.cache = diskCache;
	}

	public Void trimJournal() throws IOException {
		synchronized (cache) {
			// Without a journal writer nothing is trimmed or rebuilt.
			if (cache.journalWriter == null) {
				return null;
			}
			cache.trimToSize();
			if (cache.journalRebuildRequired()) {
				cache.rebuildJournal();
				cache.redundantOpCount = 0;
			}
		}
		return null;
	}

	@Override
	public Object call() throws IOException {
		return trimJournal();
	}

}
