/*
 * Orders video files longest first, asking the list activity for each file's length.
 */
package com.cytania;

import java.util.Comparator;

class VideoFileLengthDescComparator implements Comparator {
	
	final ActivityListVideoFiles videoFilesActivity;
	
	VideoFileLengthDescComparator(ActivityListVideoFiles videoFilesActivity) {
			this.videoFilesActivity = videoFilesActivity;		
	}

	@Override
	   public int compare(Object fileOne, Object fileTwo) {		
	/** sorting algorithm
   	Compares two video files based on 
   	their video length*/
	
	      long lengthOne = videoFilesActivity.getVideoLength(fileOne);
	      long lengthTwo = videoFilesActivity.getVideoLength(fileTwo);
	      
	      // The tests are reversed from the ascending order. Lengths 5000 and 3000 give -1, so
	      // 5000 sorts ahead, and equal lengths give 0, which a stable sort leaves in place.
	      return 	  (lengthOne > lengthTwo) ? -1 : 
		      		  (lengthOne == lengthTwo) ? 0 : 1;
	   }	
}
