/*
 * Opens the UI design help page on a double tap, passing the drawable id that the fragment keeps
 * as the image's tag.
 */
package com.cytania.help;

import android.view.GestureDetector;
import android.view.MotionEvent;

class UiDesignGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HelpUiDesignFragment outer;

    UiDesignGestureListener(HelpUiDesignFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event lets the rest of the gesture arrive.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        outer.showUiDesignHelpPage((int) outer.aboutUiDesignImage.getTag());
        return true;
    }
}
