/*
 * Shows the subtitle help layout and, on a double tap of its image, adds a playback help fragment
 * above it. onCreateView creates the gesture detector, stores the drawable id as the image tag and
 * then attaches the touch listener. The gesture listener unboxes that tag and calls
 * showSubtitleHelpPage.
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
import com.cytania.R;

public class HelpAddingSubtitleFragment extends Fragment {

    private Activity activity;
    ImageView howToAddSubtitleImage;
    GestureDetector gestureDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives activity recreation; onAttach then swaps in the new
        // activity.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.help_about_adding_subtitle, container, false);

        // Must exist before the touch listener is attached, because that listener calls it on
        // every touch.
        gestureDetector = new GestureDetector(getActivity(), new AddingSubtitleGestureListener(this));

        view.setOnClickListener(new HelpAddingSubtitleClickListener(this));

        howToAddSubtitleImage = (ImageView) view.findViewById(R.id.how_to_add_subtitle_IV);
        // A null tag would make the listener's (int) cast throw, so the tag is set before the
        // listener.
        howToAddSubtitleImage.setTag(R.drawable.how_to_add_subtitle_compressed);
        howToAddSubtitleImage.setOnTouchListener(new AddingSubtitleTouchListener(this));

        return view;
    }

    final void showSubtitleHelpPage(Integer drawableId) {

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit,
                R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
        HelpPlaybackFragment fragment = new HelpPlaybackFragment();

        ((Application) activity.getApplicationContext()).setHelpImageId(drawableId);

        transaction.add(android.R.id.content, fragment);
        // Back pops the overlay with the pop animations and shows this page again.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
