/*
 * Hosts a ViewPager of share pages behind a custom action bar and an ad banner. onCreate reads the
 * start page and the camera and bookmark flags into fields, several of them static so that other
 * classes can read them. The current page is kept in the Application object. onCreate or onPause
 * writes it, and onResume reads it back and moves the pager there. The pager is created in
 * onStart, so onResume, which runs after it, can use it.
 */
package com.cytania;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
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

public class ActivityShareFragments extends FragmentActivity {

    /**
     * Set in onCreate to the newest instance; static, so it outlives that instance.
     */
    static Context activityContext;
    static Fragment clipsFragment;
    static Fragment snapshotsFragment;
    /**
     * Static flags are reset in every onCreate when their extras are absent, so values from an
     * earlier launch do not leak in.
     */
    static boolean fromCamera = false;
    static int imageFileCount;
    static boolean creatingBookmarkClip = false;
    ShareFragmentPagerAdapter pagerAdapter;
    ViewPager pager;

    int startPage = 0;
    int currentPage = 0;

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni!=null && ni.isConnected())
            return true;
        else
            return false;
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        LayoutInflater inflator = LayoutInflater.from(this);
        View customNav = inflator.inflate(R.layout.custom_actionbar, null);

        Button help = (Button)customNav.findViewById(R.id.action_help_button);
        help.setOnClickListener(new ShareHelpClickListener(this));

        ImageButton shareButton = (ImageButton) customNav.findViewById(R.id.action_shareIB);
        // The share button is hidden on this screen.
        shareButton.setVisibility(View.GONE);

        ImageView search = (ImageView) customNav.findViewById(R.id.video_searchIV);
        search.setOnClickListener(new OpenSearchFromShareListener(this));

        actionBar.setCustomView(customNav);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    public void openHelp(String helpPage) {
        Intent fragmentIntent = new Intent(this, ActivityHelpFragments.class);
        fragmentIntent.putExtra("from", helpPage);
        startActivity(fragmentIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_fragments);

        TextView adRequestTextView = (TextView) findViewById(R.id.ad_request_share_fragments);
        if (isNetworkAvailable()) {
            adRequestTextView.setVisibility(View.GONE);
        } else {
            adRequestTextView.setVisibility(View.VISIBLE);
        }

        AdView adView = (AdView) findViewById(R.id.adView_share_fragments);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);

        activityContext = this;
        Bundle extras = getIntent().getExtras();
        // Assumes the launching intent always has extras. A given start page is saved so that
        // onResume opens it; for example, startPageInt 1 makes onResume move the pager to page 1.
        if (extras.containsKey("startPageInt")) {
            startPage = extras.getInt("startPageInt");
            ((Application)getApplicationContext()).setSavedPageIndex(startPage);
        } else {
            // With no start page given, ShowClipsTabRunnable runs after a 1000 ms delay.
            new Handler().postDelayed(new ShowClipsTabRunnable(this), 1000);
        }

        if (extras.containsKey("fromCamera")) {
            fromCamera = extras.getBoolean("fromCamera");
            // The image count is read only when fromCamera is present.
            imageFileCount = extras.getInt("numberOfImageFiles");
        } else {
            fromCamera = false;
            imageFileCount = 0;
        }

        if (extras.containsKey("creatingBookmarkClip")) {
            creatingBookmarkClip = extras.getBoolean("creatingBookmarkClip");
        } else {
            creatingBookmarkClip = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page is saved on each pause so that the next onResume returns to it.
        int index = pager.getCurrentItem();
        ((Application)getApplicationContext()).setSavedPageIndex(index);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int index = ((Application)getApplicationContext()).getSavedPageIndex();
        // Scrolls with animation to the saved page; it relies on onStart having created the pager.
        pager.setCurrentItem(index, true);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new adapter and pager setup are made on every start, including returns from the
        // background.
        pagerAdapter = new ShareFragmentPagerAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.share_pager);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new SharePagerListener(this));

        setupActionBar();
    }
}
