/*
 * Shows one help layout with two images, each opening a playback help fragment on a double tap.
 * Each image has its own gesture detector and touch listener. Its tag holds the drawable id that
 * its gesture listener passes to showTrimHelpPage. When the view is destroyed, the hosting
 * activity is notified through onHelpClosed.
 */
package com.cytania.help;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytania.Application;
import com.cytania.ESVPlayerMediaController;
import com.cytania.R;

/**
 * This class is used by both select bookmark and trim bookmarks help pages
 */
public class HelpTrimBookmarkFragment extends Fragment {

    private Activity activity;
    /**
     * One detector per image, so a tap on one image never pairs with a tap on the other into a
     * double tap.
     */
    GestureDetector selectBookmarkDetector;
    GestureDetector trimmerDetector;
    ImageView selectBookmarkImage;
    ImageView trimmerImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across activity recreation; onAttach swaps in the new activity.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.help_about_trimming_a_bookmark, container, false);

        // Both detectors must exist before the touch listeners below, which read them on every
        // touch.
        selectBookmarkDetector = new GestureDetector(getActivity(), new SelectBookmarkGestureListener(this));
        trimmerDetector = new GestureDetector(getActivity(), new TrimmerGestureListener(this));

        view.setOnClickListener(new HelpTrimBookmarkClickListener(this));

        selectBookmarkImage = (ImageView) view.findViewById(R.id.selecting_a_bookmark_for_editing_IV);
        // The tags must be set before the touch listeners, since the gesture listeners unbox them
        // with an (int) cast.
        selectBookmarkImage.setTag(R.drawable.selecting_a_bookmark_for_editing_compressed);
        selectBookmarkImage.setOnTouchListener(new SelectBookmarkTouchListener(this));

        trimmerImage = (ImageView) view.findViewById(R.id.bookmark_trimmer_IV);
        trimmerImage.setTag(R.drawable.bookmark_trimmer_compressed);
        trimmerImage.setOnTouchListener(new TrimmerTouchListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        // Runs whenever the view goes away, including a view rebuild of this retained instance;
        // the cast needs the host activity to be ESVPlayerMediaController.
        super.onDestroyView();
        ((ESVPlayerMediaController) getActivity()).onHelpClosed();
    }

    /**
     * Add a HelpPlaybackFragment on top of this fragment
     */
    final void showTrimHelpPage(Integer drawableId) {

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit,
                R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
        HelpPlaybackFragment fragment = new HelpPlaybackFragment();

        ((Application) activity.getApplicationContext()).setHelpImageId(drawableId);

        transaction.add(android.R.id.content, fragment);
        // Back pops the overlay and returns here.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
