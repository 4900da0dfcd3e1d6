/*
 * Shows the video player context menu help layout and, on a double tap of its image, adds a
 * playback help fragment over it. onCreateView creates the gesture detector, stores the drawable
 * id as the image tag and then attaches the touch listener. The gesture listener unboxes that tag
 * and calls showContextMenuHelpPage.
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

public class HelpVideoPlayerContextMenuFragment extends Fragment {

    private Activity activity;
    ImageView videoPlayerContextMenuImage;
    GestureDetector gestureDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives activity recreation; onAttach refreshes the activity
        // reference each time.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.help_about_video_player_context_menu, container, false);

        // Created before the touch listener is attached, because that listener forwards every
        // touch to it.
        gestureDetector = new GestureDetector(getActivity(), new ContextMenuGestureListener(this));

        view.setOnClickListener(new ContextMenuClickListener(this));

        videoPlayerContextMenuImage = (ImageView) view.findViewById(R.id.video_player_context_menu_IV);
        // Set before the touch listener, since a missing tag would make the listener's (int) cast
        // throw.
        videoPlayerContextMenuImage.setTag(R.drawable.video_player_context_menu_compressed);
        videoPlayerContextMenuImage.setOnTouchListener(new ContextMenuTouchListener(this));

        return view;
    }

    /**
     * Add a HelpPlaybackFragment on top of this fragment
     */
    final void showContextMenuHelpPage(Integer drawableId) {

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit,
                R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
        HelpPlaybackFragment fragment = new HelpPlaybackFragment();

        ((Application) activity.getApplicationContext()).setHelpImageId(drawableId);

        transaction.add(android.R.id.content, fragment);
        // Back pops the overlay with the pop animations and returns to this page.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
