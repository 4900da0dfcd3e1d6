/*
 * Shows the UI design help layout and, on a double tap of its image, adds a playback help fragment
 * above it. onCreateView creates the gesture detector, puts the drawable id in the image tag and
 * attaches the touch listener last. The gesture listener unboxes the tag and calls
 * showUiDesignHelpPage.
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

public class HelpUiDesignFragment extends Fragment {

    private Activity activity;
    ImageView aboutUiDesignImage;
    GestureDetector gestureDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance outlives activity recreation; onAttach replaces the old activity
        // reference.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.help_about_ui_design, container, false);

        // Must be assigned before the touch listener is attached, because that listener calls it
        // on every touch.
        gestureDetector = new GestureDetector(getActivity(), new UiDesignGestureListener(this));

        view.setOnClickListener(new HelpUiDesignClickListener(this));

        aboutUiDesignImage = (ImageView) view.findViewById(R.id.about_ui_design_IV);
        // The gesture listener's (int) cast would throw on a null tag, so this runs before the
        // listener is set.
        aboutUiDesignImage.setTag(R.drawable.about_ui_design_compressed);
        aboutUiDesignImage.setOnTouchListener(new UiDesignTouchListener(this));

        return view;
    }

    /**
     * This will open the HelpPlaybackFragment
     */
    final void showUiDesignHelpPage(Integer drawableId) {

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
