/*
 * Hosts seven help pages in a swipeable pager and opens on the page that matches the screen the
 * user came from. onCreate maps the "from" extra to a page index and stores it in the Application
 * object. onStart builds the pager and the action bar. onResume reads the stored index and scrolls
 * the pager there, and onPause writes back whichever page is showing, so coming back to the
 * activity restores the last page viewed. openShareFragments builds its intent from the static
 * context that onCreate sets.
 */
package com.cytania;

import android.app.ActionBar;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ActivityHelpFragments extends FragmentActivity {
	
	/**
	 * These are static, so every instance of the activity shares the same page references.
	 */
	static Fragment helpPageOne;
	static Fragment helpPageTwo;
	static Fragment helpPageThree;
	static Fragment helpPageFour;
	static Fragment helpPageFive;
	static Fragment helpPageSix;
	static Fragment helpPageSeven;	
	HelpPagerAdapter helpPagerAdapter;
	ViewPager helpViewPager;
	/**
	 * Set to the running activity in onCreate; openShareFragments relies on that assignment having
	 * happened first.
	 */
	static Context context;
	/**
	 * Stays 0 when the "from" extra matches none of the known screen names, so an unrecognised
	 * caller lands on the first page.
	 */
	int pageIndex = 0;
	
	/**
	 * Page 0 also carries the doNotCallUpdateList flag: openShareFragments(0) sends startPageInt=0
	 * plus that flag, while openShareFragments(3) sends only startPageInt=3.
	 */
	final void openShareFragments(int pageInteger){
		Intent openShareFragments = new Intent(context,ActivityShareFragments.class);
		if(pageInteger == 0){
			openShareFragments.putExtra("doNotCallUpdateList", true);
		}
		openShareFragments.putExtra("startPageInt", pageInteger);
		startActivity(openShareFragments);
	}
	
	private boolean isNetworkConnected(){
		
		ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		boolean isNetworkConnected = false;
		// getActiveNetworkInfo returns null when no network is active, so the null check has to
		// come before isConnected.
		if(networkInfo != null && networkInfo.isConnected()){
			isNetworkConnected = true;
		}
		return isNetworkConnected;
	}
	
	private void setupActionBar(){

		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater infl = LayoutInflater.from(this);
		View actionBarView = infl.inflate(R.layout.custom_actionbar_help_pages, null);
		Button helpButton = (Button)actionBarView.findViewById(R.id.action_help_button);
		helpButton.setVisibility(View.GONE);
		ImageView actionButton = (ImageView)actionBarView.findViewById(R.id.video_searchIV);
		ImageButton shareButton = (ImageButton)actionBarView.findViewById(R.id.action_shareIB);				
		shareButton.setOnClickListener(new HelpFragmentClickListener(this));
		actionButton.setOnClickListener(new SearchButtonListener(this));
		actionBar.setCustomView(actionBarView);
		actionBar.setDisplayShowCustomEnabled(true);
		
	}
	
	@Override
	public void onBackPressed(){
	

	    // This is the framework fragment manager, not the support manager that backs the pager, so
	    // only its back stack decides whether Back pops a fragment or closes the activity.
	    FragmentManager fm = getFragmentManager();
	    if (fm.getBackStackEntryCount() == 0) {
	        // we are already at the bottom of the backstack
	        super.onBackPressed();
	    } else {
	        fm.popBackStack();
	    }		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_help_fragments);
		
		// Show the ad notice only when offline, then request the AdMob banner
		
		TextView adRequestTV = (TextView)findViewById(R.id.ad_request_help_fragments);			
		if (isNetworkConnected()) {
		
			adRequestTV.setVisibility(View.GONE);
		} else {
			adRequestTV.setVisibility(View.VISIBLE);
		}		
		AdView adView = (AdView)this.findViewById(R.id.adView_help_fragments);		
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice("B367F3E366B0C67F0476B93977F91696").build();
	    adView.loadAd(adRequest);	
		
		this.context = this;
		
		Intent openSingleHelpActivity = getIntent();
		Bundle extras = openSingleHelpActivity.getExtras();
		// Matching ignores case, so "Main" and "main" both select page 0.
		String openHelpPageAt = extras.getString("from");
		
		if(openHelpPageAt.equalsIgnoreCase("main")){
			
			pageIndex = 0;
		}else if(openHelpPageAt.equalsIgnoreCase("list_of_videos")){
			
			pageIndex = 1;
		}else if(openHelpPageAt.equalsIgnoreCase("list_of_bookmarks")){
			
			pageIndex = 2;
		}else if(openHelpPageAt.equalsIgnoreCase("video_player")){
			
			pageIndex = 3;
		}else if(openHelpPageAt.equalsIgnoreCase("create_bookmark_clip")){
			
			pageIndex = 4;	
		}else if(openHelpPageAt.equalsIgnoreCase("share_fragments")){
			
			pageIndex = 5; 						
		}else if(openHelpPageAt.equalsIgnoreCase("image_viewer")){
			
			pageIndex = 6;
		}
		
		Application application = ((Application) getApplicationContext());
		
		// Stored here so that the first onResume scrolls to the requested page. That onResume runs
		// after onStart has created the pager.
		application.setSavedResumeIndex(pageIndex);
		
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		Application application = ((Application) getApplicationContext());
		
		// Saves the page on screen so onResume can restore it, for example after the user leaves
		// for the share screen and comes back.
		application.setSavedResumeIndex(helpViewPager.getCurrentItem());		
		
	}
	
	@Override
	protected void onResume(){
		
		super.onResume();
		
		Application application = ((Application) getApplicationContext());
		
		int resumeIndex = application.getSavedResumeIndex();
			
		// helpViewPager is non-null here only because onStart, which creates it, always runs
		// before onResume.
		helpViewPager.setCurrentItem(resumeIndex, true);
	}
	
	@Override
	protected void onStart() {
		
		super.onStart();
		// A new adapter and page listener are built on every start, so the pager is rebuilt each
		// time the activity becomes visible again.
		helpPagerAdapter = new HelpPagerAdapter(this.getSupportFragmentManager());
		
		helpViewPager = (ViewPager)findViewById(R.id.help_fragments_pager);
		helpViewPager.setAdapter(helpPagerAdapter);
		helpViewPager.setOnPageChangeListener(new HelpPageChangeListener(this));
		setupActionBar();
	}

}
