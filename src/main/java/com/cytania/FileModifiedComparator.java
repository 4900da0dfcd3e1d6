/*
 * Orders File objects by last-modified time, newest first: a later timestamp returns -1 so it
 * sorts ahead, and equal times return 0.
 */
package com.cytania;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator.
 */
class FileModifiedComparator implements Comparator {
	final ActivityListVideoFiles activity;

	FileModifiedComparator(ActivityListVideoFiles activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int compare(Object o1, Object o2) {
		long time1 = ((File) o1).lastModified();
		long time2 = ((File) o2).lastModified();
		return (time1 > time2 ? -1 : (time1 == time2 ? 0 : 1));
	}
}
