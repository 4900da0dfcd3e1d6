/*
 * Shows a menu page whose four buttons each push another help fragment over the activity's
 * content. onCreateView wires every button to a small click listener that calls one of showPageOne
 * to showPageFour. Each of those runs the same animated add-and-back-stack transaction with a
 * different fragment. The root view's empty click listener keeps taps from reaching views below.
 */
package com.cytania.help;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cytania.R;

/**
 * Help page listing what can be done with the player, linking to each help section
 */
public class HelpWhatYouCanDoFragment extends Fragment {

    /**
     * Package-private and set in onAttach; the page methods use getActivity() instead.
     */
    Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across activity recreation; onAttach refreshes the activity reference.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.help_what_you_can_do_with_esvplayer, container, false);

        view.setOnClickListener(new WhatYouCanDoClickListener(this));

        // Each id must name a Button in this layout; the cast fails otherwise, and a missing id
        // gives null and a crash at setOnClickListener.
        Button pageOneButton = (Button) view.findViewById(R.id.help_how_to_create_a_bookmark_and_play_it_tv);
        Button pageTwoButton = (Button) view.findViewById(R.id.help_how_to_create_a_clip_and_share_tv);
        Button pageThreeButton = (Button) view.findViewById(R.id.help_how_to_trim_a_bookmark_tv);
        Button pageFourButton = (Button) view.findViewById(R.id.help_how_to_take_a_snapshot_tv);

        pageOneButton.setOnClickListener(new ShowPageOneClickListener(this));
        pageTwoButton.setOnClickListener(new ShowPageTwoClickListener(this));
        pageThreeButton.setOnClickListener(new ShowPageThreeClickListener(this));
        pageFourButton.setOnClickListener(new ShowPageFourClickListener(this));

        return view;
    }

    /**
     * Open the first help section - creating a bookmark and playing it
     */
    final void showPageOne() {
        // Uses the activity's fragment manager, so the fragment must be attached when a button is
        // clicked, or getActivity() returns null.
        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit,
                R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);

        // Using add rather than replace keeps this page alive underneath; Back pops the new page
        // and shows this one again.
        transaction.add(android.R.id.content, new BookmarkCreationHelpFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Open the second help section - creating a clip and sharing it
     */
    final void showPageTwo() {
        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit,
                R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);

        // Same transaction as page one, but with the clip help fragment.
        transaction.add(android.R.id.content, new HelpCreatingClipsFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Open the third help section - trim a bookmark
     */
    final void showPageThree() {
        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit,
                R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);

        // Page three opens HelpTrimmingBookmarkFragment, not HelpTrimBookmarkFragment.
        transaction.add(android.R.id.content, new HelpTrimmingBookmarkFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Open the fourth help section - snapshots
     */
    final void showPageFour() {
        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit,
                R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);

        // Same pattern, with the snapshot help fragment.
        transaction.add(android.R.id.content, new HelpTakingSnapshotFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
