/*
 * Feeds each touch on the select-bookmark image to that image's own selectBookmarkDetector after
 * firing click handling, and returns the detector's result.
 */
package com.cytania.help;

import android.view.MotionEvent;
import android.view.View;

class SelectBookmarkTouchListener implements View.OnTouchListener {

    final HelpTrimBookmarkFragment outer;

    SelectBookmarkTouchListener(HelpTrimBookmarkFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.performClick();
        return outer.selectBookmarkDetector.onTouchEvent(event);
    }
}
