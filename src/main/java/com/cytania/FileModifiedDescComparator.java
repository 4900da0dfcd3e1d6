/*
 * Orders File objects by last-modified time, newest first. For example, times 200 and 100 give -1,
 * so the file stamped 200 sorts ahead; equal times give 0.
 */
package com.cytania;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator.
 */
class FileModifiedDescComparator implements Comparator {
    final ActivityListVideoFiles activity;

    FileModifiedDescComparator(ActivityListVideoFiles activity) {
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
