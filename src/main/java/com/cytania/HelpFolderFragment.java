/*
 * Builds the help page that lists the app's three storage folders and links to four help topics.
 * onCreateView inflates the layout, gives each of the four topic TextViews a click listener built
 * with this fragment, and fills the three folder TextViews with HTML-coloured text. Each show
 * method pushes one help page over android.R.id.content through the activity's framework fragment
 * manager. It uses the shared help animations and adds a back-stack entry so Back removes the
 * page. The show methods call getActivity(), so the fragment must be attached.
 */
package com.cytania;

import android.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.cytania.help.HelpAdPolicyFragment;
import com.cytania.help.HelpUiDesignFragment;
import com.cytania.help.HelpWhatYouCanDoFragment;
import com.cytania.help.SupportedFormatsFragment;

public class HelpFolderFragment extends Fragment {

    final void showWhatYouCanDoHelp() {
        //show what do you want to do list fragment
        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
        // The enter and exit animations play for this add; the pop pair plays when Back reverses
        // the transaction.
        transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
        // add keeps existing fragments in place and layers the new page over the activity's
        // content view.
        transaction.add(android.R.id.content, new HelpWhatYouCanDoFragment());
        // Recording the transaction on the back stack lets Back undo the add; the null argument
        // leaves the entry unnamed.
        transaction.addToBackStack(null);
        // commit is asynchronous, so the page appears on a later main-thread pass. Committing
        // after the activity has saved its state throws IllegalStateException.
        transaction.commit();
    }

    /**
     * Same transaction steps as showWhatYouCanDoHelp, but opens the UI design help page.
     */
    final void showAboutUiHelp() {
        //show the about UI help page
        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
        transaction.add(android.R.id.content, new HelpUiDesignFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Same steps again, opening the ad policy help page.
     */
    final void showAdPolicyHelp() {
        //show the ad policy help page
        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
        transaction.add(android.R.id.content, new HelpAdPolicyFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Same steps again, opening the supported formats help page.
     */
    final void showSupportedFormatsHelp() {
        //show the supported formats help page
        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit, R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
        transaction.add(android.R.id.content, new SupportedFormatsFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager places the returned view in container
        // itself.
        View folderView = inflater.inflate(R.layout.help_fragment_1_list_of_video_folders, container, false);

        TextView whatYouCanDoTV = (TextView) folderView.findViewById(R.id.help_fragment1_what_you_can_doTV);
        whatYouCanDoTV.setOnClickListener(new WhatYouCanDoHelpClickListener(this));

        TextView aboutUiTV = (TextView) folderView.findViewById(R.id.help_fragment1_about_uiTV);
        aboutUiTV.setOnClickListener(new AboutUiClickListener(this));

        TextView adPolicyTV = (TextView) folderView.findViewById(R.id.help_fragment1_ad_policyTV);
        adPolicyTV.setOnClickListener(new AdPolicyClickListener(this));

        TextView supportedFormatsTV = (TextView) folderView.findViewById(R.id.help_fragment1_supported_formats_and_limitationsTV);
        supportedFormatsTV.setOnClickListener(new SupportedFormatsClickListener(this));

        TextView clipsFolderTV = (TextView) folderView.findViewById(R.id.help_fragment1_clips_folderTV);
        // Html.fromHtml turns the font tags into colour spans: black for the folder name and white
        // for its description. SPANNABLE stores the text as a Spannable.
        clipsFolderTV.setText(Html.fromHtml("1. <font color='black'>ESV_Player_Clips</font><font color='white'> - Stores the clips you have created. These video clips are listed in 'Share Clips' page.</font>"), TextView.BufferType.SPANNABLE);

        TextView snapshotsFolderTV = (TextView) folderView.findViewById(R.id.help_fragment1_snapshots_folderTV);
        snapshotsFolderTV.setText(Html.fromHtml("2. <font color='black'>ESV_Player_Snapshots</font><font color='white'> - Stores the snapshots you have taken. These snapshots are listed in 'Share Snapshots' page.</font>"), TextView.BufferType.SPANNABLE);

        TextView thumbnailsFolderTV = (TextView) folderView.findViewById(R.id.help_fragment1_thumbnails_folderTV);
        thumbnailsFolderTV.setText(Html.fromHtml("3. <font color='black'>ESV_Player_Thumbnails</font><font color='white'> - Stores the thumbnail images of your clips and bookmarks.</font>"), TextView.BufferType.SPANNABLE);

        return folderView;
    }
}
