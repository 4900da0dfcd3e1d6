/*
 * Orders File objects by name from Z to A, ignoring case, by swapping the operands of the
 * case-insensitive name comparison.
 */
package com.cytania;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator.
 */
class FileNameDescComparator implements Comparator {
	final ActivityListVideoFiles activity;

	FileNameDescComparator(ActivityListVideoFiles activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return ((File) o2).getName().compareToIgnoreCase(
				((File) o1).getName());
	}
}
