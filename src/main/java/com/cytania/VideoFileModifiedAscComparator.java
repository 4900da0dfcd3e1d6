/*
 * Orders files from least to most recently modified, using File.lastModified.
 */
package com.cytania;

import java.io.File;
import java.util.Comparator;

class VideoFileModifiedAscComparator implements Comparator {
	
	final ActivityListVideoFiles videoFilesActivity;
	
	VideoFileModifiedAscComparator(ActivityListVideoFiles videoFilesActivity) {
		this.videoFilesActivity = videoFilesActivity;		
	}

	/** sorting algorithm
   	Compares two video files based on 
   	their last modification dates*/
	@Override
	   public int compare(Object firstObject, Object secondObject) {
	      // Both arguments must be File objects, or the cast throws ClassCastException.
	      File file1=(File) firstObject;
	      File file2=(File) secondObject;
	      
	      // lastModified returns 0 for a missing file or on an I/O error, so such files sort
	      // first.
	      long lastModifiedOne = file1.lastModified();
	      long lastModifiedTwo = file2.lastModified();
	      
	      // For times 100 and 200 this returns -1, which puts the older file first.
	      return  (lastModifiedTwo > lastModifiedOne) ? -1 : 
			      (lastModifiedOne == lastModifiedTwo) ? 0 : 1;
	   }
}
