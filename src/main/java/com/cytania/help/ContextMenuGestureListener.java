/*
 * Opens the context menu help page on a double tap, passing the drawable id that the fragment
 * stored as the image's tag.
 */
package com.cytania.help;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ContextMenuGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HelpVideoPlayerContextMenuFragment outer;

    ContextMenuGestureListener(HelpVideoPlayerContextMenuFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event lets the second tap of a double tap reach the detector.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        outer.showContextMenuHelpPage((int) outer.videoPlayerContextMenuImage.getTag());
        return true;
    }
}
