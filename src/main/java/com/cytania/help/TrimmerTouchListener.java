/*
 * Feeds each touch on the trimmer image to its own trimmerDetector after firing click handling,
 * and returns the detector's result.
 */
package com.cytania.help;

import android.view.MotionEvent;
import android.view.View;

class TrimmerTouchListener implements View.OnTouchListener {

    final HelpTrimBookmarkFragment outer;

    TrimmerTouchListener(HelpTrimBookmarkFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.performClick();
        return outer.trimmerDetector.onTouchEvent(event);
    }
}
