/*
 * Feeds each touch on the ad policy image to the fragment's gesture detector after firing click
 * handling; the detector's result decides whether the touch is consumed.
 */
package com.cytania.help;

import android.view.MotionEvent;
import android.view.View;

class AdPolicyTouchListener implements View.OnTouchListener {

    final HelpAdPolicyFragment outer;

    AdPolicyTouchListener(HelpAdPolicyFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.performClick();
        return outer.gestureDetector.onTouchEvent(event);
    }
}
