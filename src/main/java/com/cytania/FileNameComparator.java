/*
 * Orders File objects by name from A to Z, ignoring case, so "b.mp4" sorts after "A.mp4"; only the
 * names are compared, not the paths.
 */
package com.cytania;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator.
 */
class FileNameComparator implements Comparator {
	final ActivityListVideoFiles activity;

	FileNameComparator(ActivityListVideoFiles activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return ((File) o1).getName().compareToIgnoreCase(
				((File) o2).getName());
	}
}
