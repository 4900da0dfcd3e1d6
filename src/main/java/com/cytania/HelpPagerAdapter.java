/*
 * Supplies the seven help pages to a view pager. getItem builds a new fragment for positions 0 to
 * 6 and also stores it in a matching static field of ActivityHelpFragments. getPageTitle gives the
 * tab title for the same positions. getCount must equal the number of cases that both switches
 * handle.
 */
package com.cytania;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class HelpPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	

	public HelpPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
		
	}

	@Override
	public Fragment getItem(int pageNumber) 
	{
		// Each call creates a fresh fragment and overwrites the stored static reference for that
		// page, so the field points at the instance built most recently.
		Fragment fragment= null;						
       switch(pageNumber){	
       case 0:
    	   ActivityHelpFragments.helpPageOne = new HelpFolderFragment();
    	   fragment=ActivityHelpFragments.helpPageOne;
    	   break;
    	       
       case 1:        	   
    	   ActivityHelpFragments.helpPageTwo = new HelpVideoListFragment();
    	   fragment=ActivityHelpFragments.helpPageTwo;
    	   break;
    	   
       case 2:
    	   ActivityHelpFragments.helpPageThree = new HelpBookmarksFragment();
    	   fragment=ActivityHelpFragments.helpPageThree;
    	   break;
    	   
       case 3:
    	   ActivityHelpFragments.helpPageFour = new HelpVideoPlayerFragment();
    	   fragment=ActivityHelpFragments.helpPageFour;
    	   break;
    	   
       case 4:
    	   ActivityHelpFragments.helpPageFive = new HelpBookmarkFragment();
    	   fragment=ActivityHelpFragments.helpPageFive;
    	   break;
    	       
       case 5:
    	 ActivityHelpFragments.helpPageSix = new HelpShareFragment();
    	 fragment=ActivityHelpFragments.helpPageSix;
         break;
         
       case 6:
       	 ActivityHelpFragments.helpPageSeven = new HelpImageViewerFragment();
       	 fragment=ActivityHelpFragments.helpPageSeven;
            break;       
       // Positions outside 0 to 6 yield null; the pager only asks for positions below getCount.
       default:
            fragment = null;       
        	break;        	        
            }				
		return fragment; 
	}
	
	@Override
	public int getCount() {		
		// Adding a page means adding a case here, in getItem and in getPageTitle together.
		return 7;
	}
	
	/**page title so user knows 
	 * what helpFragment title is associated with each tab
	 * page switched*/
	@Override
	public CharSequence getPageTitle(int position) {
		String title = null;
		
		switch (position) {
        case 0: title = "Help Page 1-List of Folders with Videos";
            break;
        case 1: title = "Help Page 2-List of Videos";
            break;
        case 2: title = "Help Page 3-List of Bookmarks";
            break;
        case 3: title = "Help Page 4-Video Player";
    		break;
        case 4: title = "Help Page 5-Creating Bookmarks and Clips";
    		break;  
        case 5: title = "Help Page 6-Share Pages";
    		break;
        case 6: title = "Help Page 7-Image Viewer";
    		break;
    	// Reached only for positions past the seven known pages.
    	default: title = "Help Fragment ...";
            break;
    }
	return title;
	}
}
