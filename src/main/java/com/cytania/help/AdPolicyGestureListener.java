/*
 * Opens the ad policy help page on a double tap, passing the drawable id that the fragment keeps
 * as the image's tag.
 */
package com.cytania.help;

import android.view.GestureDetector;
import android.view.MotionEvent;

class AdPolicyGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HelpAdPolicyFragment outer;

    AdPolicyGestureListener(HelpAdPolicyFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event lets the rest of the gesture arrive.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        outer.showAdPolicyHelpPage((int) outer.aboutAdPolicyImage.getTag());
        return true;
    }
}
