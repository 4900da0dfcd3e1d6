/*
 * Orders snapshot files newest first by last-modified time.
 */
package com.cytania;

import java.io.File;
import java.util.Comparator;

class SnapshotDateComparator implements Comparator {
	final SnapshotsFragment fragment;

	SnapshotDateComparator(SnapshotsFragment snapshotsFragment) {
		fragment = snapshotsFragment;
	}

	public int compare(Object file1, Object file2)
	{
		long modified1 = ((File) file1).lastModified();
		long modified2 = ((File) file2).lastModified();

		// Times 200 and 100 give -1, putting the 200 file first; comparing instead of subtracting
		// keeps the long difference from overflowing an int.
		return modified1 > modified2 ? -1 : modified1 == modified2 ? 0 : 1;
	}
}
