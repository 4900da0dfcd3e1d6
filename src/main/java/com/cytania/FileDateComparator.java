/*
 * Orders clip Files newest first for VideoClipsFragment.loadClips.
 */
package com.cytania;

import java.io.File;
import java.util.Comparator;

class FileDateComparator implements Comparator {
	
	// Sort videos by descending date
	 @Override
	 public int compare(Object obj1, Object obj2)
     {
         long f1 = ((File)obj1).lastModified();
         long f2 = ((File)obj2).lastModified();
         // Returns -1 when obj1 is newer, 1 when older, 0 when equal; times 200 and 100 give -1,
         // so 200 sorts first.
         return f1 <= f2 ? f1 != f2 ? 1 : 0 : -1;
     }
	 
	 FileDateComparator(VideoClipsFragment paramVideoClipsFragment){
    	this.fragment = paramVideoClipsFragment;
    }
	 final VideoClipsFragment fragment;

}
