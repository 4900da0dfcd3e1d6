/*
 * Base list fragment that loads folder items in the background through a loader with id 1 and
 * shows them in a ListView, with a progress bar until the results arrive. onCreate builds the
 * adapter, starts the loader and starts a thumbnail thread whose results go to
 * FolderThumbnailCallback. onCreateView attaches the adapter later and finds the progress and list
 * views, so a load can finish before any view exists. showLoading hides the list and restarts the
 * loader. View teardown detaches the adapter and clears pending thumbnail requests, and onDestroy
 * stops the thread.
 */
package com.cytania;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

abstract class MediaFolderListFragment 
extends Fragment implements LoaderCallbacks<FolderItem[]> { 
	
	/**
	 * Starts as an empty array so the adapter has data before the first load completes.
	 */
	private FolderItem[] folders=new FolderItem[0];
	
	private MediaFolderAdapter folderAdapter;
	private ListView listView;
	private View progressBar;
	private View listContainer;
	private ThumbnailLoaderThread imageThread;
	
	protected final ListView getListView() { return listView; }
	
	/**
	 * getActiveNetworkInfo returns null when no network is active, which counts as unavailable;
	 * the fragment must be attached for getActivity to work.
	 */
	private boolean isNetworkAvailable() {
	    FragmentActivity activity = getActivity();
	    ConnectivityManager connectivityManager = (ConnectivityManager) 
	    		activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
	    return (networkInfo != null && networkInfo.isConnected());
	}
	
	@Override
	public void onLoadFinished(Loader<FolderItem[]> loader,
			FolderItem[] folders) {
		this.showFolders(loader, folders);
	}

	@Override
	public final void onLoaderReset(Loader<FolderItem[]> loader) {
    
	}
	
	/**
	 * shows the loaded folders in the ListView and hides the progress bar
	 * */
	public final void showFolders(final Loader<FolderItem[]> loader, 
			FolderItem[] folders) {		
		
		// The new array replaces the previous one whole, and notifyDataSetChanged then makes the
		// ListView redraw from it.
		this.folders = folders;
		
		folderAdapter.setFolders(this.folders);		
		folderAdapter.notifyDataSetChanged();
		
		// progressBar stays null until onCreateView runs, so a load that finishes first only
		// updates the adapter. listContainer is set in the same step, so one check covers both
		// views.
		if(progressBar != null) {
			progressBar.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
		}
	}
	
	protected abstract void loadFolders(ArrayList foldersList);
		
	protected final FolderItem[] getFolders() {
		return folders;
	}
	
	/**
	 * Needs the view to exist, because listContainer and progressBar are used here without a null
	 * check. restartLoader with id 1 drops the current load and calls onCreateLoader again.
	 */
	protected final void showLoading() {
		listContainer.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		// restart the folder loader
		getLoaderManager().restartLoader(1, null, this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		final FragmentActivity activity = this.getActivity();
		
		// The adapter is made here, before any view exists, so results delivered early still have
		// a target.
		folderAdapter = new MediaFolderAdapter(this, activity);
		folderAdapter.setFolders(folders);
		
		// start the folder loader
		getLoaderManager().initLoader(1, null, this);
		
		// The Handler created here belongs to the thread that runs onCreate.
		imageThread = new ThumbnailLoaderThread(new Handler(), activity);
		folderAdapter.setThumbnailLoader(imageThread);
		imageThread.setListener(new FolderThumbnailCallback(this));
		imageThread.start();				
        imageThread.getLooper();  
        		
	}
	
	@Override
	public final Loader<FolderItem[]> onCreateLoader(int id, Bundle bundle) {
		// Only id 1 is handled; any other id yields null.
		if (id == 1) {
			return new FolderListLoader(this, getActivity());
		} else
			return null;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.activity_main, container, 
				false);
		
		listContainer = view.findViewById(R.id.listViewContainer);		
		listView = (ListView) view.findViewById(R.id.media_folder_lietview);
		
		listView.setAdapter(folderAdapter);				
		
		//empty view shown when there are no videos to list
		listView.setEmptyView(view.findViewById(R.id.empty_media_view));	
		
		listView.setRecyclerListener(new ThumbnailRecycleListener(this));
		progressBar = view.findViewById(R.id.progressBar);
		
		//AD init
				//ad request
				TextView adRequestMediaFoldersTV = (TextView) view.findViewById(R.id.ad_request_media_folders);	
		
				// The notice is shown only when no network is active; the ad request below is made
				// in either case.
				if (isNetworkAvailable()) {	
					adRequestMediaFoldersTV.setVisibility(TextView.GONE);
				} else { 
					adRequestMediaFoldersTV.setVisibility(TextView.VISIBLE);
				}
				
				AdView adViewMediaFolders = (AdView) view.findViewById(R.id.adView_list_media_folders); 
				// Request for Ads					      					    				    	
				    // put your testDevice here
			    	AdRequest adRequest = new AdRequest.Builder()
			      		 .addTestDevice("YOUR_TEST_DEVICE_ID")
			      		 .build();
			    	adViewMediaFolders.loadAd(adRequest); 
				    			
				//AD init ends
		
		
		return view;
	}
	
	
	@Override
    public void onDestroy() {    
        // The thread is started once in onCreate and stopped only here, so it lives on when the
        // view is recreated.
        imageThread.quit();        
        super.onDestroy();
    }
    
    @Override
    public void onDestroyView() {    
        // Detaching the adapter and clearing queued thumbnail requests stops further work aimed at
        // rows of a view that is being destroyed.
        listView.setAdapter(null);
        imageThread.clearQueue();    
        super.onDestroyView();
    }

}
