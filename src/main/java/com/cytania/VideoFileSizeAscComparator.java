/*
 * Orders files from the smallest byte length to the largest.
 */
package com.cytania;

import java.io.File;
import java.util.Comparator;

class VideoFileSizeAscComparator implements Comparator {
	
	final ActivityListVideoFiles videoFilesActivity;
	
	VideoFileSizeAscComparator(ActivityListVideoFiles videoFilesActivity) {
		this.videoFilesActivity = videoFilesActivity;		
	}

	@Override
 	   public int compare(Object firstObject, Object secondObject) {
   	  
		/** sorting algorithm
   	Compares two video files based on their size*/
      File file1=(File) firstObject;
      File file2=(File) secondObject;
      
      // length returns 0 for a missing file, so such entries sort first.
      long sizeOne = file1.length();
      long sizeTwo = file2.length();	      
      
      // Sizes 10 and 20 give -1, so the 10-byte file comes first, and equal sizes give 0.
      return (sizeTwo > sizeOne) ? -1 : 
	      		  (sizeOne == sizeTwo) ? 0 : 1;
	   }
}
