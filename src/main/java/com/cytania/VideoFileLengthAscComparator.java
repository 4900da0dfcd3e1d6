/*
 * Orders video files shortest first, reading each file's length through the list activity's
 * getVideoLength.
 */
package com.cytania;

import java.util.Comparator;

class VideoFileLengthAscComparator implements Comparator {
	
	final ActivityListVideoFiles videoFilesActivity;
	
	VideoFileLengthAscComparator(ActivityListVideoFiles videoFilesActivity) {
		this.videoFilesActivity = videoFilesActivity;		
	}

	/** sorting algorithm
   	Compares two video files based on 
   	their video length*/
	@Override
	   public int compare(Object fileOne, Object fileTwo) {
	      
	      long lengthOne = videoFilesActivity.getVideoLength(fileOne);
	      long lengthTwo = videoFilesActivity.getVideoLength(fileTwo);
	      
	      // Compares with tests rather than by subtracting, so a long overflow cannot flip the
	      // sign. For example, lengths 3000 and 5000 give -1, which places 3000 first.
	      return 	  (lengthTwo > lengthOne) ? -1 : 
		      		  (lengthOne == lengthTwo) ? 0 : 1;
	   }
}
