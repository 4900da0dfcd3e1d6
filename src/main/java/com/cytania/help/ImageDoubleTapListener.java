/*
 * Calls the trimming fragment's openHelpImage with the trimmer image's tag, unboxed to int, when a
 * double tap is detected.
 */
package com.cytania.help;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ImageDoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    final HelpTrimmingBookmarkFragment outer;

    ImageDoubleTapListener(HelpTrimmingBookmarkFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event lets the rest of the gesture arrive.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        outer.openHelpImage((int) outer.trimmerImage.getTag());
        return true;
    }
}
