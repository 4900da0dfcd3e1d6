/*
 * Shows the ad policy help layout and, on a double tap of its image, adds a playback help fragment
 * on top. onCreateView builds the gesture detector, tags the image with its drawable id and
 * attaches the touch listener. The gesture listener reads the tag back and calls
 * showAdPolicyHelpPage.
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

public class HelpAdPolicyFragment extends Fragment {

    private Activity activity;
    ImageView aboutAdPolicyImage;
    GestureDetector gestureDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives activity recreation; onAttach then replaces the stale
        // activity reference.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.help_about_ad_policy, container, false);

        // Created before the touch listener is attached, since that listener reads this field on
        // every touch.
        gestureDetector = new GestureDetector(getActivity(), new AdPolicyGestureListener(this));

        view.setOnClickListener(new HelpAdPolicyClickListener(this));

        aboutAdPolicyImage = (ImageView) view.findViewById(R.id.about_ad_policy_IV);
        // The (int) cast in the gesture listener unboxes this tag, so it must be set before any
        // touch can arrive.
        aboutAdPolicyImage.setTag(R.drawable.about_ad_policy_compressed);
        aboutAdPolicyImage.setOnTouchListener(new AdPolicyTouchListener(this));

        return view;
    }

    final void showAdPolicyHelpPage(Integer drawableId) {

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit,
                R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
        HelpPlaybackFragment fragment = new HelpPlaybackFragment();

        ((Application) activity.getApplicationContext()).setHelpImageId(drawableId);

        transaction.add(android.R.id.content, fragment);
        // Back pops the added overlay with the pop animations and returns to this page.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
