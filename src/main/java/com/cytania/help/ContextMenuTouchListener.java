/*
 * Feeds each touch on the context menu image to the fragment's gesture detector after firing click
 * handling; the detector's result decides whether the touch is consumed.
 */
package com.cytania.help;

import android.view.MotionEvent;
import android.view.View;

class ContextMenuTouchListener implements View.OnTouchListener {

    final HelpVideoPlayerContextMenuFragment outer;

    ContextMenuTouchListener(HelpVideoPlayerContextMenuFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.performClick();
        return outer.gestureDetector.onTouchEvent(event);
    }
}
