/*
 * Double-tap handler for the trimmer image: it unboxes that image's tag, a drawable id, and passes
 * it to showTrimHelpPage.
 */
package com.cytania.help;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TrimmerGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HelpTrimBookmarkFragment outer;

    TrimmerGestureListener(HelpTrimBookmarkFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event lets the second tap reach the detector.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        outer.showTrimHelpPage((int) outer.trimmerImage.getTag()); //will open the playback page
        return true;
    }
}
